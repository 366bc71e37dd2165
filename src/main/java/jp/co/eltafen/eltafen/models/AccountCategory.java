/*
 * Holds one group of account items deserialized by Gson from JSON keys. The balance is kept as a
 * string, and the group's items are in accountItems.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountCategory implements Serializable {

    @SerializedName(value = "balance")
    private String balance;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "desc")
    private String desc;

    /**
     * Left null when the JSON has no account_items key, so callers that iterate it need to check
     * for null.
     */
    @SerializedName(value = "account_items")
    private List<AccountItem> accountItems;

    public String getBalance() {
        return balance;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<AccountItem> getAccountItems() {
        return accountItems;
    }
}
