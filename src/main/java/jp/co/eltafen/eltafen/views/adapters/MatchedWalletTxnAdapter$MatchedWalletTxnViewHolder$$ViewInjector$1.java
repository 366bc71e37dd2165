/*
 * Click listener set on the transaction card; it calls showConfirmDialog on the holder it was
 * built with, whichever view was clicked.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;

final class MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$$ViewInjector$1
  implements View.OnClickListener
{
  final MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder target;

  MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$$ViewInjector$1(MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder target)
  {
    this.target = target;
  }
  
  @Override
  public void onClick(View view)
  {
    this.target.showConfirmDialog();
  }
}
