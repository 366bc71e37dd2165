/*
 * Click listener that sends taps on the sync button to clickSyncStart, which then chooses an
 * action from the current sync status.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class WalletableFragment$$ViewInjector$2 implements View.OnClickListener {
  final WalletableFragment fragment;

  WalletableFragment$$ViewInjector$2(WalletableFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.clickSyncStart();
  }
}
