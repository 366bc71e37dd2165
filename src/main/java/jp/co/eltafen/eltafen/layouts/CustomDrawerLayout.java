/*
 * Forces exact measurement on a drawer layout, so it can sit inside parents that measure with
 * AT_MOST or UNSPECIFIED.
 */
package jp.co.eltafen.eltafen.layouts;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * DrawerLayout that always measures itself exactly at the size
 * given by its parent in both directions
 */
public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the size is kept and the mode is replaced by EXACTLY, so AT_MOST 1080 becomes EXACTLY
     * 1080. DrawerLayout's own measuring rejects non-exact specs. Under UNSPECIFIED the size
     * passed on may be 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
    }
}
