/*
 * Summary of a deal linked to a receipt, either read by Gson or built from a Deal. It exposes the
 * deal's kind and direction as predicates and its amount as currency text. The type string picks
 * the kind: "Deal::Standard", "Deal::Transfer" or "Deal::ManualJournal".
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.co.eltafen.eltafen.utils.NumberUtils;

public class ReceiptDealSummary implements Serializable {
    @SerializedName(value = "id")
    String id;
    @SerializedName(value = "deal_code")
    int dealCode;
    @SerializedName(value = "type")
    String type;
    @SerializedName(value = "amount")
    long amount;
    @SerializedName(value = "account_item_name")
    String accountItemName;
    @SerializedName(value = "partner_item_name")
    String partnerItemName;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getDealCode() {
        return dealCode;
    }

    /**
     * Formats the long amount with NumberUtils' currency format.
     */
    public String getFormattedAmount() {
        return NumberUtils.getCurrencyFormat().format(amount);
    }

    public String getAccountItemName() {
        return accountItemName;
    }

    /**
     * Only code 1 counts as income; -1 and any other value read as not income.
     */
    public boolean isIncomeDeal() {
        return getDealCode() == 1;
    }

    /**
     * type must be non-null here and in the two checks below, because equals is called on it.
     */
    public boolean isStandard() {
        return getType().equals("Deal::Standard");
    }

    public boolean isTransfer() {
        return getType().equals("Deal::Transfer");
    }

    public boolean isManualJournal() {
        return getType().equals("Deal::ManualJournal");
    }

    /**
     * The id of the summarised deal: same as getId.
     */
    public String getDealId() {
        return getId();
    }

    /**
     * Only a standard deal opens on the deal screen: same as isStandard.
     */
    public boolean canShowDeal() {
        return isStandard();
    }

    /**
     * A summary built from a Deal is always a standard deal, so canShowDeal is true for it, and
     * its id is the deal's own id.
     */
    public ReceiptDealSummary(Deal deal) {
        id = deal.getId();
        // 収入は 1、支出は -1
        dealCode = deal.isIncome() ? 1 : -1;
        type = "Deal::Standard";
        amount = deal.getAmount();
        accountItemName = deal.getAccountItemName();
        partnerItemName = deal.getPartnerItemName();
    }
}
