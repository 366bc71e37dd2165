/*
 * Binds a WalletablesFragment's floating action button and list view from a view source by
 * resource id, and sends list item clicks on to the fragment's onItemClick. reset nulls both
 * fields again, so the fragment keeps no views once they are torn down.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

public class WalletablesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.WalletablesFragment target, Object source) {
    View view;
    target.floatingActionButton = (FloatingActionButton) finder.findRequiredView(source, 2131689809, "field 'floatingActionButton'");
    // findRequiredView gets a text naming the field and method, for the failure it raises when the
    // id is not found in the source.
    view = (View) finder.findRequiredView(source, 2131690053, "field 'walletablesListView' and method 'onItemClick'");
    target.walletablesListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(android.widget.AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.WalletablesFragment target) {
    target.floatingActionButton = null;
    target.walletablesListView = null;
  }
}
