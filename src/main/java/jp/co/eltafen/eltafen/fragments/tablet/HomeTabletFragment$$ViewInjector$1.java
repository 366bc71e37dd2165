/*
 * Listener for the first of two lists on the tablet home screen. Each click calls
 * HomeTabletFragment.onItemClick, which opens the deals screen for that row's deal.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.view.View;
import android.widget.AdapterView;

final class HomeTabletFragment$$ViewInjector$1 implements AdapterView.OnItemClickListener {
  final HomeTabletFragment fragment;

  HomeTabletFragment$$ViewInjector$1(HomeTabletFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.fragment.onItemClick(parent, view, position, id);
  }
}
