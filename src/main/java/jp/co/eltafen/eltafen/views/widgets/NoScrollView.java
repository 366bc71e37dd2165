/*
 * LinearLayout that adds every row an adapter supplies as a direct child, with no recycling.
 * setAdapter rebuilds the children at once: refresh removes all existing views and adds getView(i)
 * for each index. The adapter must be non-null, and a count of 0 leaves the view empty.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public class NoScrollView extends LinearLayout {

    public NoScrollView(Context context) {
        this(context, null);
    }

    NoScrollViewAdapter adapter;

    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NoScrollViewAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i);
            addView(v);
        }
    }
}
