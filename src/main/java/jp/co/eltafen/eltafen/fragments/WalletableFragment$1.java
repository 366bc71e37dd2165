/*
 * Callback for the delete confirmation dialog: onConfirmed passes straight to the fragment's
 * deleteWalletable, so deletion starts only after the user confirms.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

class WalletableFragment$1 implements DialogUtils$DialogCallbacks {
    final WalletableFragment fragment;

    /**
     * 削除
     */
    WalletableFragment$1(WalletableFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmed()
    {
        fragment.deleteWalletable();
    }
}
