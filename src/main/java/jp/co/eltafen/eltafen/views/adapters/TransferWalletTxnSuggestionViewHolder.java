/*
 * Shows a suggested transfer between two wallets as read-only text. bindTxn runs the parent
 * binding, relabels the matched-deal marker with the automatic transfer text, and fills the source
 * and suggested target wallet names. It then collapses the action buttons when the row is a
 * suggestion, or clears suggestion state otherwise.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.widgets.ListViewSwipeListener;

class TransferWalletTxnSuggestionViewHolder extends WalletTxnViewHolder {

    TextView transferWalletLabelSuggested;
    TextView transferToWalletLabelSuggested;

    /**
     * Right swipe needs a destination on the transaction; left swipe is always on.
     */
    @Override
    public boolean isRightSwipable() {
        return txn.hasDestination();
    }

    @Override
    public boolean isLeftSwipable() {
        return true;
    }

    public TransferWalletTxnSuggestionViewHolder(View view, Fragment fragment, ListViewSwipeListener listener, int sectionIndex, boolean isExpense) {
        super(view, fragment, listener, sectionIndex, isExpense);
    }

    @Override
    public void bindTxn(final WalletTxnWithOverride walletTxnWithOverride) {
        super.bindTxn(walletTxnWithOverride);

        // This overwrites whatever the parent binding put in matchedDeal, so it must follow
        // super.bindTxn.
        matchedDeal.setText(context.getResources().getString(R.string.suggest_transfer_auto_deal));

        transferWalletLabelSuggested.setText(walletTxnWithOverride.getWalletableName());
        transferToWalletLabelSuggested.setText(walletTxnWithOverride.getSuggestedTransferWalletableName());

        if(walletTxnWithOverride.isSuggested()) {
            collapseButtons();
        } else {
            resetSuggestion();
        }
    }

}
