/*
 * Parses a reply into a Walletable with the shared Gson instance. The held view model is never
 * read, so the parsed object is returned without updating that view model's walletable.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

public class WalletableViewModel$WalletableGetFunc implements Func1<String, Walletable> {

    final WalletableViewModel viewModel;

    public WalletableViewModel$WalletableGetFunc(WalletableViewModel wvm) {
        this.viewModel = wvm;
    }

    @Override
    public Walletable call(String response) {
        return parseWalletable(response);
    }

    public Walletable parseWalletable(String response) {
        return GsonFactory.getGson().fromJson(response, Walletable.class);
    }
}
