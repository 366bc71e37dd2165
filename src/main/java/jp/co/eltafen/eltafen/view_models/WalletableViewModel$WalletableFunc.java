/*
 * Success mapper for refreshWalletable: it ignores the reply body, clears the fetching flag and
 * emits TRUE, so subscribers learn only that the refresh finished.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Func1;

class WalletableViewModel$WalletableFunc implements Func1<String, Boolean> {

    final WalletableViewModel viewModel;

    WalletableViewModel$WalletableFunc(WalletableViewModel wvm) {
        this.viewModel = wvm;
    }

    @Override
    public Boolean call(String response) {
        return finishRefresh(response);
    }

    public Boolean finishRefresh(String response) {
        viewModel.fetching = false;
        return Boolean.TRUE;
    }
}
