/*
 * Listener for the second list on the tablet home screen. It forwards every click unchanged to
 * HomeTabletFragment.onItemClick, just as the first list's listener does.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.view.View;
import android.widget.AdapterView;

final class HomeTabletFragment$$ViewInjector$2 implements AdapterView.OnItemClickListener {
  final HomeTabletFragment fragment;

  HomeTabletFragment$$ViewInjector$2(HomeTabletFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.fragment.onItemClick(parent, view, position, id);
  }
}
