/*
 * Binds the three views that InvoiceListFragment uses from an inflated layout, and clears them
 * again. inject looks up each view by resource id through ButterKnife's Finder with
 * findRequiredView, casts it into the fragment's field, and sends list item clicks to
 * onInvoiceClick. reset nulls the same three fields, so the fragment keeps no view references
 * after its view is gone.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class InvoiceListFragment$$ViewInjector {
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.fragments.InvoiceListFragment target, Object source) {
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, 2131689887, "field 'swipeRefreshLayout'");
    View view;
    view = finder.findRequiredView(source, 2131689888, "field 'invoicesListView' and method 'onItemClick'");
    target.invoicesListView = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> parent,
          android.view.View itemView,
          int position,
          long id
        ) {
          // Only the adapter view and the position are passed on; the fragment reads the clicked
          // item from the adapter itself.
          target.onInvoiceClick(parent, position);
        }
      });
    target.emptyScreen = (jp.co.eltafen.eltafen.views.widgets.EmptyScreen) finder.findRequiredView(source, 2131689889, "field 'emptyScreen'");
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.InvoiceListFragment target) {
    target.swipeRefreshLayout = null;
    target.invoicesListView = null;
    target.emptyScreen = null;
  }
}
