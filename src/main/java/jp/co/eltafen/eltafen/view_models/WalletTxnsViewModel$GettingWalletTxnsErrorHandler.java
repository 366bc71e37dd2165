/*
 * Error callback for the wallet transaction page load. It clears the view model's loading flag so
 * loadTxns can run again, and leaves offset unchanged, so a retry requests the same page.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Action1;

public class WalletTxnsViewModel$GettingWalletTxnsErrorHandler implements Action1<Throwable> {

    final WalletTxnsViewModel viewModel;

    public WalletTxnsViewModel$GettingWalletTxnsErrorHandler(WalletTxnsViewModel wtvm) {
        this.viewModel = wtvm;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        viewModel.loading = Boolean.FALSE;
    }
}
