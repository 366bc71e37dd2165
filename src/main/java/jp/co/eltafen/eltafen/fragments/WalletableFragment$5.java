/*
 * Applies the walletable returned by a manual sync with loadLogs false, so the views and the alert
 * refresh but the sync log is not fetched again. Only onNext has any behaviour; errors are handled
 * upstream by doOnError.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.models.Walletable;

import rx.observers.EmptyObserver;

class WalletableFragment$5 extends EmptyObserver<Walletable> {
    final WalletableFragment fragment;

    /**
     * 手動同期開始
     */
    WalletableFragment$5(WalletableFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Walletable walletable)
    {
        onSyncWalletable(walletable);
    }

    public void onSyncWalletable(Walletable walletable)
    {
        fragment.applyWalletable(walletable, false);
    }
}
