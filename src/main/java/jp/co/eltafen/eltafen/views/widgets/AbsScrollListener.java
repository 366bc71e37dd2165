package jp.co.eltafen.eltafen.views.widgets;

import android.widget.AbsListView;

/**
 * Calls onReachBottom whenever a list or grid is scrolled (or laid out) with its last item in
 * view, so a screen can load its next page. It may fire again before that page arrives; the
 * callers decide whether there is more to load.
 */
public abstract class AbsScrollListener implements AbsListView.OnScrollListener {

    public abstract void onReachBottom();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            onReachBottom();
        }
    }
}
