/*
 * Forwards list-row clicks to the fragment. DealsTabletFragment$$ViewInjector sets this listener
 * on the deals list, and each click calls DealsTabletFragment.onItemClick with the same four
 * arguments.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.view.View;
import android.widget.AdapterView;

final class DealsTabletFragment$$ViewInjector$1 implements AdapterView.OnItemClickListener {
  final DealsTabletFragment fragment;

  DealsTabletFragment$$ViewInjector$1(DealsTabletFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.fragment.onItemClick(parent, view, position, id);
  }
}
