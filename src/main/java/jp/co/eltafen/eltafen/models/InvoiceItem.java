/*
 * Read-only line item of an Invoice, filled by Gson and reached through InvoiceItemWrapper.
 * Quantity and unit price are doubles, while amount, vat and vatSystemCalc are whole numbers. The
 * two text getters render the quantity with its unit and the amount as a locale number.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import jp.co.eltafen.eltafen.utils.NumberUtils;

public class InvoiceItem implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("description")
    private String description;

    @SerializedName("account_item_id")
    private int accountItemId;

    @SerializedName("item_id")
    private int itemId;

    @SerializedName("account_item_name")
    private String accountItemName;

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("tax")
    private int tax;

    @SerializedName("tax_name")
    private String taxName;

    @SerializedName("line_item_id")
    private int lineItemId;

    @SerializedName("tax_entry_method")
    private int taxEntryMethod;

    @SerializedName("qty")
    private double qty;

    @SerializedName("unit_price")
    private double unitPrice;

    @SerializedName("amount")
    private long amount;

    @SerializedName("vat")
    private long vat;

    @SerializedName("vat_system_calc")
    private long vatSystemCalc;

    @SerializedName("order")
    private int order;

    @SerializedName("unit")
    private String unit;

    @SerializedName("is_tax_at_source")
    private boolean taxAtSource;

    /**
     * The "account_item" key is read as an AccountItem object here, but as a String in
     * InvoiceItemForm.
     */
    @SerializedName("account_item")
    private AccountItem accountItem;

    @SerializedName("item")
    private Item item;

    @SerializedName("section")
    private Section section;

    @SerializedName("tags")
    private List<Tag> tags;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getAccountItemId() {
        return accountItemId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getAccountItemName() {
        return accountItemName;
    }

    public String getItemName() {
        return itemName;
    }

    public int getTax() {
        return tax;
    }

    public String getTaxName() {
        return taxName;
    }

    public int getLineItemId() {
        return lineItemId;
    }

    public int getTaxEntryMethod() {
        return taxEntryMethod;
    }

    public double getQty() {
        return qty;
    }

    /**
     * Wraps the quantity, formatted by NumberUtils' decimal format, in parentheses. The unit
     * follows with no space when it is non-null and non-empty, so qty 3 with unit "kg" gives
     * "(3kg)" when the format prints 3 as "3". A null or empty unit gives only the formatted
     * number in parentheses.
     */
    public String getQtyText() {
        DecimalFormat format = NumberUtils.getDecimalFormat();
        return unit != null && !unit.equals("") ? "(" + format.format(qty) + unit + ")" : "(" + format.format(qty) + ")";
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Uses the default-locale number format rather than NumberUtils, so the separators follow the
     * device locale.
     */
    public String getAmountText() {
        return NumberFormat.getNumberInstance().format(amount);
    }

    public long getVat() {
        return vat;
    }

    public long getVatSystemCalc() {
        return vatSystemCalc;
    }

    public int getOrder() {
        return order;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isTaxAtSource() {
        return taxAtSource;
    }

    public AccountItem getAccountItem() {
        return accountItem;
    }

    public Item getItem() {
        return item;
    }

    public Section getSection() {
        return section;
    }

    public List<Tag> getTags() {
        return tags;
    }

}
