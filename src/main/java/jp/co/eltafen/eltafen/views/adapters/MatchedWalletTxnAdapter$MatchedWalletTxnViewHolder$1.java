/*
 * Confirm-dialog callback for showConfirmDialog. Confirming runs createPayment on the holder
 * passed in, so the payment starts only after the user agrees.
 */
package jp.co.eltafen.eltafen.views.adapters;

import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

class MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$1
  implements DialogUtils$DialogCallbacks
  {
    final MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder holder;

    MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder$1(MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder holder)
    {
        this.holder = holder;
    }
    
    @Override
    public void onConfirmed()
    {
        this.holder.createPayment();
    }
}
