/*
 * Click listener that sends taps on the alert banner to the fragment's showTroubleshooting, which
 * records the tap and opens the walletable settings screen.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class WalletableFragment$$ViewInjector$1 implements View.OnClickListener {
  final WalletableFragment fragment;

  WalletableFragment$$ViewInjector$1(WalletableFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.showTroubleshooting();
  }
}
