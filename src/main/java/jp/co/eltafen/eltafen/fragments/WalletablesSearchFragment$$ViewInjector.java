/*
 * Binds a WalletablesSearchFragment's type tab group and list view from a view source by resource
 * id, and routes list item clicks to the fragment's onItemClick. reset clears both fields when the
 * views are torn down.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class WalletablesSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.WalletablesSearchFragment target, Object source) {
    View view;
    target.typeTab = (RadioGroup) finder.findRequiredView(source, 2131690054, "field 'typeTab'");
    // The list view is looked up by the same resource id that WalletablesFragment's binder uses
    // for its list.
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

  public static void reset(jp.co.eltafen.eltafen.fragments.WalletablesSearchFragment target) {
    target.typeTab = null;
    target.walletablesListView = null;
  }
}
