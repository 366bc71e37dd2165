/*
 * Binds the receipts fragment's three view fields to views in an inflated layout and routes grid
 * item taps back to the fragment. inject must run after the layout exists, and reset nulls the
 * same three fields so the fragment keeps no views after teardown.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class ReceiptsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.ReceiptsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.receipts, "field 'receiptsGrid' and method 'onItemClick'");
    target.receiptsGrid = (com.etsy.android.grid.StaggeredGridView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        // Only the adapter view and position reach the fragment; the clicked view and row id are
        // dropped.
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onReceiptClick(p0, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.emptyScreen, "field 'emptyScreen'");
    target.emptyScreen = (jp.co.eltafen.eltafen.views.widgets.EmptyScreen) view;
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.ReceiptsFragment target) {
    target.swipeRefreshLayout = null;
    target.receiptsGrid = null;
    target.emptyScreen = null;
  }
}
