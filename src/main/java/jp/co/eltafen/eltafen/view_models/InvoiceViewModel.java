package jp.co.eltafen.eltafen.view_models;

import android.content.res.Resources;

import com.google.common.collect.Lists;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.models.InvoiceItem;
import jp.co.eltafen.eltafen.models.InvoiceItemForm;
import jp.co.eltafen.eltafen.models.InvoiceItemWrapper;
import jp.co.eltafen.eltafen.models.RelatedDoc;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * One document (quotation, delivery note or invoice) as the document screen and its footer show
 * it: reading and deleting it, its payment state, what it links to and what it can still become.
 *
 * Several getters are named as their callers name them and return what those callers display;
 * each says what it returns. Every flag is false while no document is loaded.
 */
public class InvoiceViewModel {
    static final String PATH = "/api/p/invoices/";

    /**
     * Payment state codes of an invoice, as the document screen shows them.
     */
    public static final int STATUS_UNPAID = 0;
    public static final int STATUS_PARTIALLY_PAID = 1;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_OVERPAID = 3;

    ApiClient apiClient;

    private int invoiceId = -1;
    private Invoice invoice;
    private boolean saving;

    /**
     * One list for the lifetime of the view model: the item list adapter keeps it, so a reload
     * refills it in place.
     */
    private final List<InvoiceItem> lineItems = Lists.newArrayList();

    public InvoiceViewModel() {
        Injector.getComponent().inject(this);
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * Whether the screen opens right after the document was saved (the status icon is animated).
     */
    public void setSaving(boolean saving) {
        this.saving = saving;
    }

    public boolean isSaving() {
        return saving;
    }

    /**
     * Reads the document and keeps it.
     */
    public Observable<Invoice> fetchInvoice() {
        return apiClient.requestWithAuth(0, PATH + invoiceId + ".json", null)
                .map(new Func1<String, Invoice>() {
                    @Override
                    public Invoice call(String body) {
                        return GsonFactory.getGson().fromJson(body, Invoice.class);
                    }
                })
                .doOnNext(new Action1<Invoice>() {
                    @Override
                    public void call(Invoice fetched) {
                        setInvoice(fetched);
                    }
                });
    }

    /**
     * Deletes the document; emits the document that was deleted.
     */
    public Observable<Invoice> deleteInvoice() {
        return apiClient.requestWithAuth(3, PATH + invoiceId + ".json", null)
                .map(new Func1<String, Invoice>() {
                    @Override
                    public Invoice call(String body) {
                        return invoice;
                    }
                });
    }

    void setInvoice(Invoice invoice) {
        this.invoice = invoice;
        lineItems.clear();
        if (invoice != null && invoice.getDocItems() != null) {
            for (InvoiceItemWrapper wrapper : invoice.getDocItems()) {
                if (wrapper != null && wrapper.getDocItem() != null) {
                    lineItems.add(wrapper.getDocItem());
                }
            }
        }
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public List<InvoiceItem> getLineItems() {
        return lineItems;
    }

    /**
     * The document type ("quotation", "delivery_note", "invoice").
     */
    public String getTaxType() {
        return invoice != null ? invoice.getDocType() : null;
    }

    /**
     * The document's id.
     */
    public int getCustomerId() {
        return invoice != null ? invoice.getId() : invoiceId;
    }

    public Deal getDeal() {
        return invoice != null ? invoice.getDeal() : null;
    }

    public RelatedDoc getRelatedQuotation() {
        return invoice != null ? invoice.getRelatedQuotation() : null;
    }

    public RelatedDoc getRelatedDeliveryNote() {
        return invoice != null ? invoice.getRelatedDeliveryNote() : null;
    }

    public RelatedDoc getRelatedInvoice() {
        return invoice != null ? invoice.getRelatedInvoice() : null;
    }

    // ----- header

    /**
     * The partner's name with the title (e.g. 御中) when the document has one.
     */
    public String getMemo() {
        return invoice.getPartnerNameWithTitle();
    }

    /**
     * The document's total as currency.
     */
    public String getDueDate() {
        return currency(invoice.getAmount());
    }

    /**
     * Payment state: unpaid (also before the invoice is booked as a deal), partially paid, paid,
     * or overpaid (less than nothing is due).
     */
    public int getStatus() {
        Deal deal = getDeal();
        if (deal == null) {
            return STATUS_UNPAID;
        } else if (deal.getDueAmount() < 0) {
            return STATUS_OVERPAID;
        } else if (deal.isSettled()) {
            return STATUS_PAID;
        } else if (deal.isPartlySettled()) {
            return STATUS_PARTIALLY_PAID;
        }
        return STATUS_UNPAID;
    }

    public boolean isPartiallyPaid() {
        return invoice != null && getStatus() == STATUS_PARTIALLY_PAID;
    }

    /**
     * The amount still due, as currency.
     */
    public String getSubject() {
        Deal deal = getDeal();
        return deal != null ? currency(deal.getDueAmount()) : "";
    }

    /**
     * Message of the progress dialog while the document is deleted.
     */
    public String getTotalLabel(Resources resources) {
        return resources.getString(R.string.common_loading_message_deleting);
    }

    // ----- menu flags

    /**
     * "View deal": the document has been booked as a deal.
     */
    public boolean isSaved() {
        return invoice != null && invoice.hasDeal();
    }

    /**
     * "Duplicate" / "edit": offered for every loaded document.
     */
    public boolean isPaymentComplete() {
        return invoice != null;
    }

    /**
     * "Create payment": an invoice booked as a deal with an amount still to be paid.
     */
    public boolean hasPaidAmount() {
        Deal deal = getDeal();
        return invoice != null && invoice.isInvoice() && deal != null && !deal.isSettled()
                && deal.getDueAmount() > 0;
    }

    public boolean isQuotationLinked() {
        return invoice != null && invoice.hasRelatedDoc("quotation");
    }

    public boolean isDeliveryNoteLinked() {
        return invoice != null && invoice.hasRelatedDoc("delivery_note");
    }

    public boolean isInvoiceLinked() {
        return invoice != null && invoice.hasRelatedDoc("invoice");
    }

    /**
     * "Related documents" (the list of linked documents): the document is linked to another one.
     */
    public boolean isTemplate() {
        return invoice != null && !invoice.hasNoRelatedDocs();
    }

    /**
     * A quotation without a delivery note made from it.
     */
    public boolean canCreateDeliveryNote() {
        return invoice != null && invoice.isQuotation() && invoice.getRelatedDeliveryNote() == null;
    }

    /**
     * A quotation or delivery note without an invoice made from it.
     */
    public boolean canCreateInvoice() {
        return invoice != null && (invoice.isQuotation() || invoice.isDeliveryNote())
                && invoice.getRelatedInvoice() == null;
    }

    /**
     * "Convert" (the list of document types a quotation becomes): a quotation that is not yet both a
     * delivery note and an invoice.
     */
    public boolean isLocked() {
        return invoice != null && invoice.isQuotation() && !invoice.hasAllOtherRelatedDocs();
    }

    // ----- footer

    /**
     * The subtotal as currency.
     */
    public String getFormattedTotal() {
        return currency(invoice.getSubTotal());
    }

    /**
     * The consumption tax as currency.
     */
    public String getFormattedInvoiceTotal() {
        return currency(invoice.getVat());
    }

    /**
     * The total (what the partner pays) as currency.
     */
    public String getIssueDate() {
        return currency(invoice.getAmount());
    }

    /**
     * Whether tax is withheld at source (the document has a withholding line).
     */
    public boolean hasDiscount() {
        return taxAtSourceItem() != null;
    }

    /**
     * The withheld amount as currency (shown as a deduction).
     */
    public String getFormattedDiscount() {
        InvoiceItem item = taxAtSourceItem();
        return item != null ? currency(-Math.abs(item.getAmount())) : "";
    }

    /**
     * Label of the document number row, per document type.
     */
    public String getTaxLabel(Resources resources) {
        return InvoiceUtils.getTypeName(getTaxType(), resources);
    }

    /**
     * Label of the issue date row, per document type.
     */
    public String getTaxRateLabel(Resources resources) {
        return InvoiceUtils.getTypeDescription(getTaxType(), resources);
    }

    /**
     * The tax entry method of the document's lines (all lines share it); nothing when it has no
     * lines.
     */
    public Observable<Integer> observeTaxTypes() {
        return Observable.from(Lists.newArrayList(lineItems))
                .map(new Func1<InvoiceItem, Integer>() {
                    @Override
                    public Integer call(InvoiceItem item) {
                        return item.getTaxEntryMethod();
                    }
                })
                .take(1);
    }

    private InvoiceItem taxAtSourceItem() {
        for (InvoiceItem item : lineItems) {
            if (item.isTaxAtSource()) {
                return item;
            }
        }
        return null;
    }

    private static String currency(long amount) {
        return NumberUtils.getCurrencyFormat().format(amount);
    }

    // ----- editing and converting

    /**
     * The document as an editable form, lines included: what editing, duplicating and converting
     * start from. The withholding line becomes the form's withholding flag and amount, and the
     * lines' tax entry method the form's.
     */
    public InvoiceForm toInvoiceForm() {
        InvoiceForm form = new InvoiceForm();
        form.setId(invoice.getId());
        form.setCompanyId(invoice.getCompanyId());
        form.setDocReferenceId(invoice.getDocReferenceId());
        if (invoice.getIssueDate() != null) {
            form.setIssueDate(invoice.getIssueDate());
        }
        if (invoice.getPaymentDate() != null) {
            form.setPaymentDate(invoice.getPaymentDate());
        }
        form.setStatus(invoice.getStatus());
        form.setStatusName(invoice.getStatusName());
        form.setStatusCodeStr(invoice.getStatusCodeStr());
        form.setPartnerId(invoice.getPartnerId());
        form.setPartnerName(invoice.getPartnerName());
        form.setPartnerInfo(invoice.getPartnerInfo());
        form.setDocTitle(invoice.getDocTitle());
        form.setName(invoice.getName());
        form.setAmount(invoice.getAmount());
        form.setVat(invoice.getVat());
        form.setSubTotal(invoice.getSubTotal());
        form.setNotes(invoice.getNotes());
        form.setBankInfo(invoice.getBankInfo());
        form.setCompanyInfo(invoice.getCompanyInfo());
        form.setDescription(invoice.getDescription());
        form.setDealId(invoice.getDealId());
        form.setDeal(invoice.getDeal());
        form.setPartner(invoice.getPartner());
        form.setSubmitStatus(invoice.getSubmitStatus());
        form.setInvoiceLayout(invoice.getInvoiceLayout());
        form.setInvoiceStyle(invoice.getInvoiceStyle());
        form.setPreviousDocId(invoice.getPreviousDocId());
        form.setNextDocId(invoice.getNextDocId());
        form.setDocType(invoice.getDocType());

        List<InvoiceItemForm> items = Lists.newArrayList();
        for (InvoiceItem item : lineItems) {
            items.add(toItemForm(item));
            if (item.isTaxAtSource()) {
                form.setFlagEnabled(true);
                form.setDiscount(-Math.abs(item.getAmount()));
            } else {
                form.setDecimalPlaces(item.getTaxEntryMethod());
            }
        }
        form.setDocItems(items);
        return form;
    }

    static InvoiceItemForm toItemForm(InvoiceItem item) {
        InvoiceItemForm form = new InvoiceItemForm();
        form.setId(item.getId());
        form.setDescription(item.getDescription());
        form.setAccountItemId(item.getAccountItemId());
        form.setAccountItemName(item.getAccountItemName());
        form.setAccountItemLabel(item.getAccountItemName());
        form.setAccountItemDetail(item.getAccountItem());
        form.setItemId(item.getItemId());
        form.setItemName(item.getItemName());
        form.setItem(item.getItem());
        form.setTax(item.getTax());
        form.setTaxName(item.getTaxName());
        form.setLineItemId(item.getLineItemId());
        form.setTaxEntryMethod(item.getTaxEntryMethod());
        form.setQty(item.getQty());
        form.setUnitPrice(item.getUnitPrice());
        form.setAmount(item.getAmount());
        form.setVat(item.getVat());
        form.setVatSystemCalc(item.getVatSystemCalc());
        form.setOrder(item.getOrder());
        form.setUnit(item.getUnit());
        form.setTaxAtSource(item.isTaxAtSource());
        form.setSection(item.getSection());
        form.setTags(item.getTags());
        return form;
    }
}
