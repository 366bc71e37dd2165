/*
 * Click listener for the add button. Each click calls DealsTabletFragment.openCreateDeal, which
 * starts the deal-creation screen.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.view.View;

final class DealsTabletFragment$$ViewInjector$2 implements View.OnClickListener {
  final DealsTabletFragment fragment;

  DealsTabletFragment$$ViewInjector$2(DealsTabletFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.openCreateDeal();
  }
}
