package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One field of a suggested deal: a small label over its contents. The label is the view's
 * android:text attribute in the layout; the contents are set with setContentsText.
 */
public class DealItemView extends LinearLayout {

    private final TextView contentsView;

    public DealItemView(Context context) {
        this(context, null);
    }

    public DealItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        TextView labelView = new TextView(context);
        labelView.setTextAppearance(context, android.R.style.TextAppearance_Small);
        addView(labelView);

        contentsView = new TextView(context);
        contentsView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        addView(contentsView);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        labelView.setText(a.getText(0));
        a.recycle();
    }

    public void setContentsText(String text) {
        contentsView.setText(text);
    }
}
