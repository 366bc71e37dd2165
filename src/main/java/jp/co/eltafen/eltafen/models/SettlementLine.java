/*
 * Gson-mapped settlement line with an id, transaction date, amount and walletable name, plus two
 * helpers that turn the amount and date into display text.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;

public class SettlementLine implements Serializable {
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "txn_date")
    private DateTime txnDate;
    @SerializedName(value = "amount")
    private long amount;
    @SerializedName(value = "walletable_name")
    private String walletableName;

    public long getId() {
        return id;
    }

    public DateTime getTxnDate() {
        return txnDate;
    }

    public long getAmount() {
        return amount;
    }

    public String getWalletableName() {
        return walletableName;
    }

    /**
     * Renders the long amount through NumberUtils' currency format.
     */
    public String getFormattedAmount() {
        return NumberUtils.getCurrencyFormat().format(amount);
    }

    public String getFormattedTxnDate() {
        // Uses the same pattern as Receipt's creation date: the date plus the short Japanese
        // weekday in parentheses, or an empty string when txnDate is null.
        return txnDate == null ? "" : txnDate.toString("yyyy/MM/dd (E)", Locale.JAPAN);
    }


}
