package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Lays out views on each row and uses the amount of the remaining width of each row
 * to determine if the next view will fit on the row or should be placed on a new row.
 */
public class WrapLayout extends RelativeLayout {

    public WrapLayout(final Context context) {
        super(context);
    }

    public WrapLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Every child needs an id because the layout rules below refer to siblings by id.
     */
    private void assignIdIfMissing(final View view) {
        if (view.getId() == View.NO_ID) {
            view.setId(ViewCompat.generateViewId());
        }
    }

    @Override
    public void addView(final View child) {
        assignIdIfMissing(child);
        super.addView(child);
    }

    @Override
    public void addView(final View child, final int index) {
        assignIdIfMissing(child);
        super.addView(child, index);
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        assignIdIfMissing(child);
        super.addView(child, index, params);
    }

    @Override
    public void addView(final View child, final ViewGroup.LayoutParams params) {
        assignIdIfMissing(child);
        super.addView(child, params);
    }

    @Override
    public void addView(final View child, final int width, final int height) {
        assignIdIfMissing(child);
        super.addView(child, width, height);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Children are laid out in add order, left to right, wrapping into new rows.
        final int count = getChildCount();

        if (count > 0) {
            // find the first visible cell (if you choose the first index by default and, say, it's hidden, the layout will freak out)
            int visibleCell = getVisibleViewIndex();
            if (visibleCell == -1) {
                // All children are hidden, so plain RelativeLayout measurement is used.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            View leftmostView = getChildAt(visibleCell);
            View previousView = getChildAt(visibleCell);

            final int availableWidth = calculateAvailableWidth(widthMeasureSpec);

            // Measure the first visible view unconstrained; its width starts the first row
            previousView.measure(0, 0);
            clearRowRules((LayoutParams) previousView.getLayoutParams());
            // x is the width used so far on the current row.
            int x = leftmostView.getMeasuredWidth();

            // Loop through the rest of the visible views and attach the layout rules that place them
            for (int index = visibleCell + 1; index < count; index++) {
                final View child = getChildAt(index);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }

                // Measure the child unconstrained to get its natural width
                child.measure(0, 0);

                final int childWidth = child.getMeasuredWidth();
                x += childWidth;

                final LayoutParams params = (LayoutParams) child.getLayoutParams();
                clearRowRules(params);

                // Keep the child on the current row while the row still fits in the available width
                if (availableWidth > x) {
                    // Place the child immediately after the previous view
                    params.addRule(RelativeLayout.ALIGN_TOP, previousView.getId());
                    // Rules are added on every measure pass to the child's existing LayoutParams.
                    params.addRule(RelativeLayout.RIGHT_OF, previousView.getId());
                } else {
                    // Start a new row below the first view of the current row
                    x = child.getMeasuredWidth();

                    // With no RIGHT_OF rule, the child starts at the left edge.
                    params.addRule(RelativeLayout.BELOW, leftmostView.getId());

                    leftmostView = child;
                }

                previousView = child;
            }
        }

        // The parent pass applies the rules attached above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Reduce the maximum available width by some margin to prevent the row from not quite fitting in all cases
     *
     * @param widthMeasureSpec - passed measure spec information
     * @return the maximum allowed width
     */
    private int calculateAvailableWidth(final int widthMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        // Converts 40 dp to pixels with rounding. At density 2.0 the margin is 80 px, so a 1080 px
        // spec leaves 1000 px. At 1.5, 60.5 truncates to 60.
        final int margin = (int) (40 * density + 0.5f);

        return View.MeasureSpec.getSize(widthMeasureSpec) - margin;
    }

    private void clearRowRules(final LayoutParams params) {
        // addRule with 0 clears a rule; removeRule and View.generateViewId need API 17, above minSdk 16.
        params.addRule(RelativeLayout.ALIGN_TOP, 0);
        params.addRule(RelativeLayout.RIGHT_OF, 0);
        params.addRule(RelativeLayout.BELOW, 0);
    }

    /**
     * Returns the index of the first VISIBLE child, or -1 when there is none.
     */
    private int getVisibleViewIndex() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                return i;
            }
        }
        return -1;
    }
}
