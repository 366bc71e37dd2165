/*
 * Error callback for refreshWalletable. It clears the fetching flag so a later refresh is not
 * turned away, and the error still reaches the subscriber.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Action1;

class WalletableViewModel$WalletableErrorHandler implements Action1<Throwable> {

    final WalletableViewModel viewModel;

    WalletableViewModel$WalletableErrorHandler(WalletableViewModel wvm) {
        this.viewModel = wvm;
    }

    @Override
    public void call(Throwable thr) {
        handleError(thr);
    }

    public void handleError(Throwable thr) {
        viewModel.fetching = false;
    }
}
