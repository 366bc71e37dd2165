/*
 * Receives the walletable fetched by loadWalletable and applies it with loadLogs set to true, so
 * the sync log can be reloaded as well. Completion and errors are ignored here, because
 * EmptyObserver leaves them empty.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.models.Walletable;

import rx.observers.EmptyObserver;

class WalletableFragment$2 extends EmptyObserver<Walletable> {
    final WalletableFragment fragment;

    /**
     * 口座情報の取得
     */
    WalletableFragment$2(WalletableFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Walletable walletable)
    {
        onWalletableLoaded(walletable);
    }

    public void onWalletableLoaded(Walletable walletable)
    {
        fragment.applyWalletable(walletable, true);
    }
}
