/*
 * Maps one page of wallet transactions: it appends the wrapped rows to the view model's list and,
 * on the first page, takes the server total as both total and current count and emits it. It then
 * advances offset, clears loading and returns the unwrapped models.
 */
package jp.co.eltafen.eltafen.view_models;

import java.util.List;

import jp.co.eltafen.eltafen.models.WalletTxn;
import jp.co.eltafen.eltafen.models.WalletTxnList;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnAdapter;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnWithOverride;

import rx.functions.Func1;

public class WalletTxnsViewModel$GettingWalletTxnsFunc implements Func1<String, List<WalletTxn>> {

    final WalletTxnsViewModel viewModel;

    public WalletTxnsViewModel$GettingWalletTxnsFunc(WalletTxnsViewModel wtvm) {
        this.viewModel = wtvm;
    }

    @Override
    public List<WalletTxn> call(String response) {
        return parseTxns(response);
    }

    public List<WalletTxn> parseTxns(String response) {
        WalletTxnList json = GsonFactory.getGson().fromJson(response, WalletTxnList.class);
        for (WalletTxnWithOverride txn : WalletTxnAdapter.wrapTxns(json.getModels())) {
            viewModel.txns.add(txn);
        }

        // If the server reports a total of 0, this stays true, and each later page reads the total
        // again.
        if (viewModel.totalCount == 0) {
            viewModel.totalCount = json.getInfo().getTotal();

            viewModel.currentCount = viewModel.totalCount;
            viewModel.countSubject.onNext(viewModel.currentCount);
        }
        // Adds 20, matching the limit loadTxns sends, even for a short page; for example, offset
        // 40 with 5 rows becomes 60, which ends canLoadMore for a total of 45.
        viewModel.offset += 20;
        viewModel.loading = Boolean.FALSE;

        return json.getModels();
    }
}
