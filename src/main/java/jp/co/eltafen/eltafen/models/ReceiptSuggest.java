package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * What the server read from a receipt image ("suggest"). Each value is null, or 0 for the amount,
 * when nothing was read.
 */
public class ReceiptSuggest implements Serializable {
    @SerializedName(value = "amount")
    private long amount;

    @SerializedName(value = "issue_date")
    private DateTime issueDate;

    @SerializedName(value = "account_item_id")
    private String accountItemId;

    @SerializedName(value = "partner_id")
    private String partnerId;

    public long getAmount() {
        return amount;
    }

    public DateTime getIssueDate() {
        return issueDate;
    }

    public String getAccountItemId() {
        return accountItemId;
    }

    public String getPartnerId() {
        return partnerId;
    }
}
