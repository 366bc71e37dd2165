/*
 * Editable line item with a setter for every field and the same JSON keys as InvoiceItem, except
 * that "account_item" binds to a String label. Two unannotated fields, accountItemDetail and
 * taxDetail, hold full AccountItem and Tax objects next to the plain accountItemId and tax id.
 * Each setter updates only its own field, so code that changes one of a pair must update the other
 * itself. Tags are summarized as comma-joined names or shortcut numbers through small RxJava
 * pipelines built from the private Func helpers.
 */
package jp.co.eltafen.eltafen.models;

import com.google.common.base.Joiner;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import jp.co.eltafen.eltafen.utils.NumberUtils;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class InvoiceItemForm implements Serializable {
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
     * Bound to the "account_item" key as text, not as the AccountItem object InvoiceItem reads
     * from that key. It is written only through setAccountItemLabel.
     */
    @SerializedName("account_item")
    private String accountItemLabel;

    @SerializedName("item")
    private Item item;

    @SerializedName("section")
    private Section section;

    @SerializedName("tags")
    private List<Tag> tags;

    /**
     * Has no JSON key and holds the full object behind accountItemId; taxDetail below does the
     * same for the tax id.
     */
    private AccountItem accountItemDetail;

    private Tax taxDetail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAccountItemId() {
        return accountItemId;
    }

    public void setAccountItemId(int accountItemId) {
        this.accountItemId = accountItemId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public AccountItem getAccountItemDetail() {
        return accountItemDetail;
    }

    public void setAccountItemDetail(AccountItem accountItemDetail) {
        this.accountItemDetail = accountItemDetail;
    }

    public String getAccountItemName() {
        return accountItemName;
    }

    public void setAccountItemName(String accountItemName) {
        this.accountItemName = accountItemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getTax() {
        return tax;
    }

    /**
     * Takes a tax id; taxDetail is separate and this call leaves it unchanged.
     */
    public void setTax(int taxId) {
        tax = taxId;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public Tax getTaxDetail() {
        return taxDetail;
    }

    public void setTaxDetail(Tax taxDetail) {
        this.taxDetail = taxDetail;
    }

    public int getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(int lineItemId) {
        this.lineItemId = lineItemId;
    }

    public int getTaxEntryMethod() {
        return taxEntryMethod;
    }

    public void setTaxEntryMethod(int taxEntryMethod) {
        this.taxEntryMethod = taxEntryMethod;
    }

    public double getQty() {
        return qty;
    }

    /**
     * Builds the same parenthesized quantity-plus-unit text as InvoiceItem.getQtyText.
     */
    public String getQtyText() {
        DecimalFormat format = NumberUtils.getDecimalFormat();
        return unit != null && !unit.equals("") ? "(" + format.format(qty) + unit + ")" : "(" + format.format(qty) + ")";
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Uses the default-locale NumberFormat, unlike the NumberUtils formats the document models
     * use.
     */
    public String getAmountText() {
        return NumberFormat.getNumberInstance().format(amount);
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getVat() {
        return vat;
    }

    public void setVat(long vat) {
        this.vat = vat;
    }

    public long getVatSystemCalc() {
        return vatSystemCalc;
    }

    public void setVatSystemCalc(long vatSystemCalc) {
        this.vatSystemCalc = vatSystemCalc;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isTaxAtSource() {
        return taxAtSource;
    }

    public void setTaxAtSource(boolean isTaxAtSource) {
        taxAtSource = isTaxAtSource;
    }

    public void setAccountItemLabel(String accountItemLabel) {
        this.accountItemLabel = accountItemLabel;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * Maps each tag to its name and folds the names pairwise with joinWithComma, blocking until
     * the fold finishes. Tags A, B and C give "A,B,C", and one tag gives its name unchanged. An
     * empty list makes reduce emit nothing, so singleOrDefault returns an empty string.
     */
    public String getTagNames() {
        return Observable.from(tags)
                .map(toTagName())
                .reduce(joinWithComma())
                .toBlocking()
                .singleOrDefault("");
    }

    /**
     * Uses the same fold as getTagNames over each tag's shortcut number, giving "1,2" for two tags
     * numbered 1 and 2.
     */
    public String getTagCodes() {
        return Observable.from(tags)
                .map(toTagCode())
                .reduce(joinWithComma())
                .toBlocking()
                .singleOrDefault("");
    }

    private Func1<Tag, String> toTagName() {
        return new Func1<Tag, String>() {
            @Override
            public String call(Tag tag) {
                return tag.getName();
            }
        };
    }

    private Func1<Tag, String> toTagCode() {
        return new Func1<Tag, String>() {
            @Override
            public String call(Tag tag) {
                return tag.getShortcutNum();
            }
        };
    }

    /**
     * Guava's Joiner puts a bare comma between the running result and the next value. It throws
     * NullPointerException on a null value, so a null name or code fails once a second tag is
     * joined.
     */
    private Func2<String, String, String> joinWithComma() {
        return new Func2<String, String, String>() {
            @Override
            public String call(String s, String s2) {
                return Joiner.on(',').join(s, s2);
            }
        };
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
