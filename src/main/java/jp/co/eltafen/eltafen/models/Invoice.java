/*
 * Read-only view of one business document (quotation, delivery note, invoice or settled invoice)
 * that Gson fills from JSON through the @SerializedName keys; the class has no setters. Static
 * helpers turn a doc-type string into a label resource and test it against the known types, and
 * the instance type checks reuse them on the docType field. Display getters format dates and
 * amounts, and deal queries delegate to the nested Deal. The related-document queries all read one
 * map, which getRelatedDocFlags builds on first use from the quotation, deliveryNote and invoice
 * fields.
 */
package jp.co.eltafen.eltafen.models;

import android.content.res.Resources;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;

public class Invoice implements Serializable {
    /**
     * Maps four doc-type keys, including "settled_invoice", to string resource ids. The anonymous
     * HashMap subclass fills itself in an instance initializer when the class loads.
     */
    public static final Map<String, Integer> DOC_TYPE_LABELS = new HashMap<String, Integer>() {
        {
            put("quotation", R.string.l_doc_type_quotation);
            put("delivery_note", R.string.l_doc_type_delivery_note);
            put("invoice", R.string.l_doc_type_invoice);
            put("settled_invoice", R.string.l_doc_type_settled_invoice);
        }
    };
    /**
     * Unlike DOC_TYPE_LABELS and isDocType, these lists omit "settled_invoice". The second list
     * also drops "quotation", leaving only "delivery_note" and "invoice".
     */
    public static final List<String> DOC_TYPES = Lists.newArrayList("quotation", "delivery_note", "invoice");
    public static final List<String> DOC_TYPES_AFTER_QUOTATION = Lists.newArrayList("delivery_note", "invoice");

    /**
     * Unboxes the map's Integer. An unknown or null docType makes get return null, so the unboxing
     * throws NullPointerException; isDocType accepts exactly the four mapped keys and can guard
     * the call.
     */
    public static int getDocTypeLabelRes(String docType) {
        return DOC_TYPE_LABELS.get(docType);
    }

    /**
     * Resolves the label id through the given Resources, so unknown types fail here the same way
     * they fail in getDocTypeLabelRes.
     */
    public static String getDocTypeLabel(Resources resources, String docType) {
        return resources.getString(getDocTypeLabelRes(docType));
    }

    /**
     * Each equals is called on the literal, so a null docType yields false rather than throwing.
     */
    public static boolean isDocType(String docType) {
        return "quotation".equals(docType) ||
                "delivery_note".equals(docType) ||
                "invoice".equals(docType) ||
                "settled_invoice".equals(docType);
    }

    @SerializedName("id")
    private int id;

    @SerializedName("company_id")
    private int companyId;

    @SerializedName("doc_reference_id")
    private String docReferenceId;

    @SerializedName("issue_date")
    private DateTime issueDate;

    @SerializedName("payment_date")
    private DateTime paymentDate;

    @SerializedName("status")
    private int status;

    @SerializedName("status_name")
    private String statusName;

    @SerializedName("status_code_str")
    private String statusCodeStr;

    @SerializedName("partner_id")
    private int partnerId;

    @SerializedName("partner_name")
    private String partnerName;

    @SerializedName("partner_info")
    private String partnerInfo;

    @SerializedName("doc_title")
    private String docTitle;

    @SerializedName("name")
    private String name;

    @SerializedName("amount")
    private long amount;

    @SerializedName("vat")
    private long vat;

    @SerializedName("sub_total")
    private long subTotal;

    @SerializedName("notes")
    private String notes;

    @SerializedName("bank_info")
    private String bankInfo;

    @SerializedName("company_info")
    private String companyInfo;

    @SerializedName("description")
    private String description;

    @SerializedName("deal_id")
    private int dealId;

    @SerializedName("created_at")
    private DateTime createdAt;

    @SerializedName("deal")
    private Deal deal;

    @SerializedName("partner")
    private Partner partner;

    @SerializedName("doc_submit_status")
    private InvoiceSubmitStatus submitStatus;

    /**
     * Each entry arrives nested under a "doc_item" key, hence the wrapper type; getDocItems
     * returns the wrappers, not the items.
     */
    @SerializedName("doc_items")
    private List<InvoiceItemWrapper> docItems;

    @SerializedName("invoice_layout")
    private int invoiceLayout;

    @SerializedName("invoice_style")
    private int invoiceStyle;

    @SerializedName("previous_doc_id")
    private int previousDocId;

    @SerializedName("next_doc_id")
    private int nextDocId;

    @SerializedName("doc_type")
    private String docType;

    /**
     * These three fields stay null unless the JSON links a document of that type.
     * hasAllOtherRelatedDocs and getRelatedDocFlags test them for null.
     */
    @SerializedName("invoice")
    private RelatedDoc invoice;

    @SerializedName("quotation")
    private RelatedDoc quotation;

    @SerializedName("delivery_note")
    private RelatedDoc deliveryNote;

    /**
     * Has no JSON key. It is a cache that stays null until getRelatedDocFlags first runs, and then
     * keeps the map built on that call.
     */
    private Map<String, Boolean> relatedDocFlags;

    public int getId() {
        return id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getDocReferenceId() {
        return docReferenceId;
    }

    public DateTime getIssueDate() {
        return issueDate;
    }

    public String getIssueDateText() {
        // Null gives an empty string. Otherwise the text is year/month/day followed by the short
        // weekday name in parentheses, rendered in Japanese whatever the device locale.
        return issueDate == null ? "" : issueDate.toString("yyyy/MM/dd (E)", Locale.JAPAN);
    }

    public DateTime getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentDateText() {
        return paymentDate == null ? "" : paymentDate.toString("yyyy/MM/dd (E)", Locale.JAPAN);
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStatusCodeStr() {
        return statusCodeStr;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    /**
     * The title is appended after one space unless it is null, empty or the placeholder "(空白)".
     * For example, name "A" with title "B" gives "A B", and with title "(空白)" just "A". A null
     * partnerName with a valid title renders as the text "null".
     */
    public String getPartnerNameWithTitle() {
        if (docTitle != null && !Strings.isNullOrEmpty(docTitle) && !docTitle.equals("(空白)")) {
            return String.format("%s %s", partnerName, docTitle);
        } else {
            return partnerName;
        }
    }

    public String getPartnerInfo() {
        return partnerInfo;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public String getDocTitleText() {
        // Uses the same filter as getPartnerNameWithTitle, but a filtered-out title becomes an
        // empty string, so the result is never null.
        if (docTitle != null && !Strings.isNullOrEmpty(docTitle) && !docTitle.equals("(空白)")) {
            return docTitle;
        }
        return "";
    }

    public String getName() {
        return name;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Both text getters format the raw amount through shared NumberUtils formats; they differ only
     * in the format chosen.
     */
    public String getAmountCurrencyText() {
        return NumberUtils.getCurrencyFormat().format(amount);
    }

    public String getAmountNumberText() {
        return NumberUtils.getNumberFormat().format(amount);
    }

    public long getVat() {
        return vat;
    }

    public long getSubTotal() {
        return subTotal;
    }

    public String getNotes() {
        return notes;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public String getDescription() {
        return description;
    }

    public int getDealId() {
        return dealId;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public Deal getDeal() {
        return deal;
    }

    public Partner getPartner() {
        return partner;
    }

    public InvoiceSubmitStatus getSubmitStatus() {
        return submitStatus;
    }

    public List<InvoiceItemWrapper> getDocItems() {
        return docItems;
    }

    public int getInvoiceLayout() {
        return invoiceLayout;
    }

    public int getInvoiceStyle() {
        return invoiceStyle;
    }

    public int getPreviousDocId() {
        return previousDocId;
    }

    public int getNextDocId() {
        return nextDocId;
    }

    public String getDocType() {
        return docType;
    }

    public RelatedDoc getRelatedInvoice() {
        return invoice;
    }

    public RelatedDoc getRelatedQuotation() {
        return quotation;
    }

    public RelatedDoc getRelatedDeliveryNote() {
        return deliveryNote;
    }

    // True when both of the other two document types are linked to this one.
    public boolean hasAllOtherRelatedDocs() {
        // A null docType makes the string switch throw NullPointerException. "settled_invoice" and
        // unknown types reach default and report false.
        switch (docType) {
            case "quotation":
                return deliveryNote != null && invoice != null;
            case "delivery_note":
                return quotation != null && invoice != null;
            case "invoice":
                return quotation != null && deliveryNote != null;
            default:
                return false;
        }
    }

    public boolean hasDeal() {
        return deal != null;
    }

    /**
     * These four methods delegate straight to deal and throw NullPointerException when it is null;
     * hasDeal is the guard.
     */
    public boolean isDealPartlySettled() {
        return deal.isPartlySettled();
    }

    public boolean isDealOverdue() {
        return deal.isOverdue();
    }

    public boolean isDealUnsettled() {
        return deal.isUnsettled();
    }

    public boolean isDealSettled() {
        return deal.isSettled();
    }

    // 0: no deal, 1: settled, 2: partly settled, 3: overdue, 4: otherwise.
    public int getDealStatus() {
        // The order of the checks decides overlaps. A deal that reports both settled and overdue
        // yields 1, because the settled test runs first.
        if (!hasDeal()) {
            return 0;
        } else if (isDealSettled()) {
            return 1;
        } else if (isDealPartlySettled()) {
            return 2;
        } else if (isDealOverdue()) {
            return 3;
        } else {
            isDealUnsettled();
            return 4;
        }
    }

    /**
     * The static forms compare with the literal first, so null never matches. Each instance form
     * passes its own docType.
     */
    public static boolean isQuotation(String docType) {
        return "quotation".equals(docType);
    }

    public boolean isQuotation() {
        return isQuotation(docType);
    }

    public static boolean isDeliveryNote(String docType) {
        return "delivery_note".equals(docType);
    }

    public boolean isDeliveryNote() {
        return isDeliveryNote(docType);
    }

    public static boolean isInvoice(String docType) {
        return "invoice".equals(docType);
    }

    public boolean isInvoice() {
        return isInvoice(docType);
    }

    public boolean isCreatedWithinWeek() {
        // Adds one week to createdAt and compares the result with the current time. A document
        // created three days ago gives a moment four days ahead, so the answer is true. A null
        // createdAt throws.
        return getCreatedAt().plusWeeks(1).isAfterNow();
    }

    public long getDealAmount() {
        // What is still due on the deal. Requires a non-null deal; check hasDeal() first.
        return deal.getDueAmount();
    }

    /**
     * Formats the deal's due amount with the currency format; like getDealAmount, it dereferences
     * deal directly.
     */
    public String getDealAmountText() {
        return NumberUtils.getCurrencyFormat().format(deal.getDueAmount());
    }

    // Per document type, whether a related document of that type other than this one exists.
    public Map<String, Boolean> getRelatedDocFlags() {
        // A type's flag is true only when it is not this document's own type and its field is set.
        // For example, a delivery note with quotation and deliveryNote both non-null gives
        // quotation true and delivery_note false. The map is built once, so every later call
        // reports the field values seen on that first call.
        if (relatedDocFlags == null) {
            relatedDocFlags = Maps.newHashMap();
            relatedDocFlags.put("quotation", !isQuotation() && quotation != null);
            relatedDocFlags.put("delivery_note", !isDeliveryNote() && deliveryNote != null);
            relatedDocFlags.put("invoice", !isInvoice() && invoice != null);
        }
        return relatedDocFlags;
    }

    public boolean hasRelatedDoc(String docType) {
        // Keys other than the three built here, such as "settled_invoice" or null, are absent from
        // the map. They give false instead of an unboxing failure.
        return getRelatedDocFlags().containsKey(docType) ? getRelatedDocFlags().get(docType) : false;
    }

    public boolean hasNoRelatedDocs() {
        // True when no flag is true, which includes the case where all three are false.
        return !getRelatedDocFlags().containsValue(true);
    }
}
