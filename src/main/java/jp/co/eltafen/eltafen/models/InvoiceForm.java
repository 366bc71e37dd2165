/*
 * Editable document model holding most of Invoice's JSON-backed fields, each with a setter, with
 * line items as InvoiceItemForm objects. Several values carry no @SerializedName key: the two
 * dates and the flagEnabled, discount, decimalPlaces and displayMode settings. A new instance
 * starts with the construction time as issue date, DateUtils.MIN_DATE as payment date and two
 * decimal places, and code then fills or changes fields through the setters. Date text comes from
 * DateUtils.formatDateSlash and amount text from the NumberUtils formats. isInvoice reuses
 * Invoice's static type check.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;

public class InvoiceForm implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("company_id")
    private int companyId;

    @SerializedName("doc_reference_id")
    private String docReferenceId;

    private DateTime issueDate;

    /**
     * Also unannotated. It starts at DateUtils.MIN_DATE, so getPaymentDateText formats that value
     * until setPaymentDate runs.
     */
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

    @SerializedName("deal")
    private Deal deal;

    @SerializedName("partner")
    private Partner partner;

    @SerializedName("doc_submit_status")
    private InvoiceSubmitStatus submitStatus;

    /**
     * Editable line items, in place of the wrapped read-only InvoiceItem list that Invoice holds.
     */
    @SerializedName("doc_items")
    private List<InvoiceItemForm> docItems;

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
     * This field and the next three have no JSON key here. flagEnabled starts false, and discount
     * and displayMode start at 0.
     */
    private boolean flagEnabled;

    private long discount;

    /**
     * The field initializer runs before the constructor body, so every new form starts at 2 until
     * setDecimalPlaces changes it.
     */
    private int decimalPlaces = 2;

    private int displayMode;

    /**
     * Gson calls this no-arg constructor before filling fields, so these defaults survive only
     * when the JSON lacks the dates. A blank form starts with today's issue date and
     * DateUtils.MIN_DATE for payment.
     */
    public InvoiceForm() {
        issueDate = DateTime.now();
        paymentDate = DateUtils.MIN_DATE;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getDocReferenceId() {
        return docReferenceId;
    }

    public void setDocReferenceId(String docReferenceId) {
        this.docReferenceId = docReferenceId;
    }

    /**
     * Date text comes from DateUtils.formatDateSlash, not from the weekday pattern Invoice formats
     * with.
     */
    public String getIssueDateText() {
        return DateUtils.formatDateSlash(issueDate);
    }

    public DateTime getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(DateTime issueDate) {
        this.issueDate = issueDate;
    }

    public String getPaymentDateText() {
        return DateUtils.formatDateSlash(paymentDate);
    }

    public DateTime getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(DateTime paymentDate) {
        this.paymentDate = paymentDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusCodeStr() {
        return statusCodeStr;
    }

    public void setStatusCodeStr(String statusCodeStr) {
        this.statusCodeStr = statusCodeStr;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPartnerInfo() {
        return partnerInfo;
    }

    public void setPartnerInfo(String partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Plain-number and currency renderings of amount through NumberUtils; getSubTotalNumberText
     * does the same for subTotal.
     */
    public String getAmountNumberText() {
        return NumberUtils.getNumberFormat().format(amount);
    }

    public String getAmountCurrencyText() {
        return NumberUtils.getCurrencyFormat().format(amount);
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

    public long getSubTotal() {
        return subTotal;
    }

    public String getSubTotalNumberText() {
        return NumberUtils.getNumberFormat().format(subTotal);
    }

    public void setSubTotal(long subTotal) {
        this.subTotal = subTotal;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDealId() {
        return dealId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public Deal getDeal() {
        return deal;
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    /**
     * Null check to run before reading through deal; hasPartner and hasSubmitStatus below do the
     * same for partner and submitStatus.
     */
    public boolean hasDeal() {
        return deal != null;
    }

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public InvoiceSubmitStatus getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(InvoiceSubmitStatus submitStatus) {
        this.submitStatus = submitStatus;
    }

    public List<InvoiceItemForm> getDocItems() {
        return docItems;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getDocItems.
     */
    public void setDocItems(List<InvoiceItemForm> items) {
        docItems = items;
    }

    public int getInvoiceLayout() {
        return invoiceLayout;
    }

    public void setInvoiceLayout(int invoiceLayout) {
        this.invoiceLayout = invoiceLayout;
    }

    public int getInvoiceStyle() {
        return invoiceStyle;
    }

    public void setInvoiceStyle(int invoiceStyle) {
        this.invoiceStyle = invoiceStyle;
    }

    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    public long getDiscount() {
        return discount;
    }

    /**
     * Stored as given; nothing in this class combines discount with amount, vat or subTotal.
     */
    public void setDiscount(long discount) {
        this.discount = discount;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    /**
     * Stored as given, with no range check; nothing in this class applies it to the amounts.
     */
    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public boolean hasPartner() {
        return partner != null;
    }

    public int getPreviousDocId() {
        return previousDocId;
    }

    public void setPreviousDocId(int previousDocId) {
        this.previousDocId = previousDocId;
    }

    public int getNextDocId() {
        return nextDocId;
    }

    public void setNextDocId(int nextDocId) {
        this.nextDocId = nextDocId;
    }

    public boolean hasSubmitStatus() {
        return submitStatus != null;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    /**
     * Delegates to Invoice.isInvoice, which matches only "invoice". "settled_invoice" and a null
     * docType both give false.
     */
    public boolean isInvoice() {
        return Invoice.isInvoice(getDocType());
    }
}
