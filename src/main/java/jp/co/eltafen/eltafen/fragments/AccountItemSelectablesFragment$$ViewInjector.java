/*
 * Binds the fragment's two list views from a view source through a ButterKnife Finder and sends
 * taps on the search list to the fragment's selectItem. reset sets both references back to null,
 * so the fragment holds no views after its view is torn down.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class AccountItemSelectablesFragment$$ViewInjector {
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.fragments.AccountItemSelectablesFragment target, Object source) {
    target.listView = (android.widget.ListView) finder.findRequiredView(source, 2131689682, "field 'listView'");
    View view;
    // The description names both the field and the listener method, and ButterKnife uses it in the
    // message it reports when the view is absent.
    view = finder.findRequiredView(source, 2131689687, "field 'searchListView' and method 'onItemClick'");
    target.searchListView = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View itemView, int position, long id) {
          // Only the adapter view and the position are passed on, because selectItem reads the
          // tapped item from the adapter itself.
          target.selectItem(adapterView, position);
        }
      });
  }
  public static void reset(jp.co.eltafen.eltafen.fragments.AccountItemSelectablesFragment target) {
    target.listView = null;
    target.searchListView = null;
  }
}
