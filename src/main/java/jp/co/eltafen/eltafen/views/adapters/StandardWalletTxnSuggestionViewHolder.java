/*
 * Row holder for a wallet transaction with suggested deal values. bindTxn runs the base binding
 * and collapses the buttons, then shows the matched deal's issue date, payment date and reference
 * number only when a deal exists. It fills in the description, account item, tax and item
 * suggestions, and finally subscribes to cached selectables so that item and tax can be replaced
 * by matched objects. Right swipe is allowed only when the transaction has a destination, and left
 * swipe always.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.support.v4.app.Fragment;
import android.view.View;

import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Tag;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.views.widgets.DealItemView;
import jp.co.eltafen.eltafen.views.widgets.ListViewSwipeListener;
import jp.co.eltafen.eltafen.views.widgets.WrapLayout;

public class StandardWalletTxnSuggestionViewHolder extends WalletTxnViewHolder {
    WrapLayout walletTxnDealItems;

    DealItemView issueDateSuggested;
    DealItemView paymentDateSuggested;
    DealItemView referenceNumberSuggested;
    DealItemView dealContentsSuggested;
    DealItemView accountItemSuggested;
    DealItemView taxSuggested;
    DealItemView itemSuggested;

    public StandardWalletTxnSuggestionViewHolder(View itemView, Fragment fragment,
            ListViewSwipeListener listViewSwipeListener, int position, boolean expenseEntry) {
        super(itemView, fragment, listViewSwipeListener, position, expenseEntry);
    }

    @Override
    public void bindTxn(WalletTxnWithOverride txnWithOverride) {
        super.bindTxn(txnWithOverride);
        collapseButtons();
        // Example: with no deal, the matched deal label and the three deal fields become GONE, so
        // values left from a reused row are not shown.
        final int visibility = txnWithOverride.getDeal() == null ? View.GONE : View.VISIBLE;
        matchedDeal.setVisibility(visibility);
        issueDateSuggested.setVisibility(visibility);
        paymentDateSuggested.setVisibility(visibility);
        referenceNumberSuggested.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            final Deal deal = txnWithOverride.getDeal();
            // The issue date is formatted by DateUtils.formatDateSlash, while the payment date and
            // reference number are shown as returned.
            issueDateSuggested.setContentsText(DateUtils.formatDateSlash(deal.getIssueDate()));
            paymentDateSuggested.setContentsText(deal.getPaymentDate());
            referenceNumberSuggested.setContentsText(deal.getReferenceNumber());
        }
        dealContentsSuggested.setContentsText(txnWithOverride.getDescription());

        accountItemSuggested.setContentsText(txnWithOverride.getSuggestedAccountItem());
        taxSuggested.setContentsText(txnWithOverride.getSuggestedTax());
        Tag item = txnWithOverride.getSecondaryTag();
        // Without a secondary tag, the item field is cleared until the selectables lookup
        // sets it.
        if (item != null) {
            itemSuggested.setContentsText(item.getName());
        } else {
            itemSuggested.setContentsText("");
        }
        // Runs last, so the item and tax text set above may be overwritten when selectables
        // arrive.
        subscribeSuggestions(txnWithOverride);
    }

    private void subscribeSuggestions(final WalletTxnWithOverride override) {
        // Each emission is handled by StandardWalletTxnSuggestionViewHolder$1 with this holder and
        // this bind's override.
        apiCache.getSelectables().subscribe(new StandardWalletTxnSuggestionViewHolder$1(this, override));
    }

    @Override
    public boolean isRightSwipable() {
        // Depends on the txn held by the base holder, as set by binding.
        return txn.hasDestination();
    }

    @Override
    public boolean isLeftSwipable() {
        return true;
    }

}
