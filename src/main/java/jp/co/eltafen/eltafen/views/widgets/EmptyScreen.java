/*
 * Builds a vertically stacked, centred panel from two TextViews created in code: a larger message
 * above a smaller description. setMessage and setDescription only replace text, so both children
 * exist from construction on. A layout needs no child views of its own for this panel.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Panel shown in place of an empty list: a message and, below it, a description. Its two texts
 * are built here, so a layout only places the panel.
 */
public class EmptyScreen extends LinearLayout {

    private final TextView messageView;
    private final TextView descriptionView;

    public EmptyScreen(Context context) {
        // Chains to the three-argument constructor, so all construction happens there, whichever
        // constructor inflation or code uses.
        this(context, null);
    }

    public EmptyScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 16dp to pixels for the current display density, and the cast truncates; at
        // density 2.0 this is 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        descriptionView = new TextView(context);
        descriptionView.setGravity(Gravity.CENTER);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Half the outer padding separates the description from the message: 8dp, which is 16 px
        // at density 2.0.
        descriptionView.setPadding(0, padding / 2, 0, 0);
        addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }
}
