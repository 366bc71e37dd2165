/*
 * One line of a deal as read from JSON: account item, tax name and code, amounts, tags, item,
 * section and transaction date. The format methods turn amount into display text using the
 * currency format from NumberUtils. getAccountItemName gives a name even when no account item is
 * set. After reading, only taxCode can be changed.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;

import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;

public class DealLine implements Serializable {
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "entry_side")
    private String entrySide;

    @SerializedName(value = "account_item")
    private AccountItem accountItem;

    @SerializedName(value = "tax_name")
    private String taxName;

    /**
     * setTaxCode replaces this code without touching taxName.
     */
    @SerializedName(value = "tax_code")
    private int taxCode;

    @SerializedName(value = "tax_entry_method")
    private int taxEntryMethod;

    @SerializedName(value = "description")
    private String description;

    /**
     * Kept as a long, like vat and vatSystemCalc, and printed through formatAmount and
     * formatNegativeAmount.
     */
    @SerializedName(value = "amount")
    private long amount;

    @SerializedName(value = "vat")
    private long vat;

    @SerializedName(value = "vat_system_calc")
    private long vatSystemCalc;

    @SerializedName(value = "tags")
    private List<Tag> tags;

    @SerializedName(value = "item")
    private Item item;

    @SerializedName(value = "section")
    private Section section;

    @SerializedName(value = "txn_date")
    private DateTime txnDate;

    public String getId() {
        return id;
    }

    public String getEntrySide() {
        return entrySide;
    }

    public AccountItem getAccountItem() {
        return accountItem;
    }

    public String getTaxName() {
        return taxName;
    }

    public int getTaxCode() {
        return taxCode;
    }

    public int getTaxEntryMethod() {
        return taxEntryMethod;
    }

    public String getDescription() {
        return description;
    }

    public long getAmount() {
        return amount;
    }

    public long getVat() {
        return vat;
    }

    public long getVatSystemCalc() {
        return vatSystemCalc;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public Item getItem() {
        return item;
    }

    public Section getSection() {
        return section;
    }

    public DateTime getTxnDate() {
        return txnDate;
    }

    public String formatAmount() {
        // A format is taken from NumberUtils on each call.
        NumberFormat formatter = NumberUtils.getCurrencyFormat();
        return formatter.format(amount);
    }

    public String formatNegativeAmount() {
        NumberFormat formatter = NumberUtils.getCurrencyFormat();
        // Prints the sign-flipped amount with the same format. For example, amount 500 is printed
        // the way the format renders -500.
        return formatter.format(-amount);
    }

    public String getAccountItemName() {
        // Returns an empty string rather than null when no account item is set, so callers can put
        // the result straight into text.
        AccountItem accountItem = getAccountItem();
        return accountItem != null ? accountItem.getName() : "";
    }

    public void setTaxCode(int taxCode) {
        this.taxCode = taxCode;
    }
}
