/*
 * Holds an invoice form while it is edited, along with its item lists, and turns it into create or
 * update requests for the invoice API. loadDealFormSelectables stores the tax and account
 * selectables, and every tax lookup reads them, so that load must finish first. fetchCompanyInfo
 * feeds applyCompanyInfo, which fills template fields into the form once. collectTaxableItems
 * fills the list that recalculateItemTaxes and recalculateTotals read, in that order, because the
 * totals sum each item's vat. buildCreateJson or buildUpdateJson then supplies the body for
 * createInvoice or updateInvoice.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.res.Resources;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.CompanyInfo;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.models.InvoiceItemForm;
import jp.co.eltafen.eltafen.models.InvoiceTemplate;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.InvoiceToJsonUtils;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class InvoiceFormViewModel {
    private static final String TAG = "InvoiceFormViewModel";

    private InvoiceForm invoice = new InvoiceForm();
    private List<InvoiceItemForm> invoiceItems = Lists.newArrayList();
    /**
     * Items from invoiceItems that are not tax-at-source, appended by collectTaxableItems;
     * per-item tax and the form totals are computed from this list only.
     */
    private List<InvoiceItemForm> taxableItems = Lists.newArrayList();
    /**
     * Sent as the new and deleted items of the request JSON; removedItems only receives items
     * already present in invoiceItems.
     */
    private List<InvoiceItemForm> addedItems = Lists.newArrayList();
    private List<InvoiceItemForm> removedItems = Lists.newArrayList();
    private BehaviorSubject<DateTime> issueDateSubject;
    private BehaviorSubject<DateTime> dueDateSubject;
    private boolean headerLocked;
    private boolean footerLocked;
    /**
     * Set once applyCompanyInfo has run, so later company info results are ignored.
     */
    private boolean templateApplied;
    /**
     * Calc mode that item taxes were last computed for; it starts at 0 until snapshotCalcMode or
     * recalculateItemTaxes sets it.
     */
    private int lastCalcMode;
    /**
     * Stays null until findOwnerDrawingItem finds a match, and while null, observeTaxes emits
     * nothing.
     */
    AccountItem ownerDrawingItem;
    /**
     * Joined into getConvertAction's text; if never set, string concatenation writes "null" there.
     */
    private String sourceType;
    private boolean asDraft;

    DealFormSelectables selectables = null;
    @Inject ApiClient apiClient;
    @Inject ApiCache apiCache;
    @Inject CurrentUser currentUser;

    public static class CreatedInvoiceWrapper implements Serializable {
    }

    public static class UpdatedInvoiceWrapper implements Serializable {
    }

    public InvoiceFormViewModel() {
        Injector.getComponent().inject(this);
        // Field initializers have already created the form, so the subjects start with the fresh
        // form's issue and payment dates.
        this.issueDateSubject = BehaviorSubject.create(getIssueDate());
        this.dueDateSubject = BehaviorSubject.create(getDueDate());
    }

    public InvoiceForm getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceForm invoice) {
        this.invoice = invoice;
    }

    public void setInvoiceItems(List<InvoiceItemForm> invoiceItems) {
        this.invoiceItems = invoiceItems;
    }

    public List<InvoiceItemForm> getTaxableItems() {
        return taxableItems;
    }

    public void setTaxableItems(List<InvoiceItemForm> taxableItems) {
        this.taxableItems = taxableItems;
    }

    /**
     * Sends with request code 1; doOnError only logs at debug level, so the error still reaches
     * the subscriber.
     */
    public Observable<CreatedInvoiceWrapper> createInvoice(JsonObject requestAsJson) {
        return apiClient.requestWithAuth(1, "/api/p/invoices.json", requestAsJson)
                .map(new CreateInvoiceFunc())
                .doOnError(new InvoiceFormErrorHandler());
    }

    class CreateInvoiceFunc implements Func1<String, CreatedInvoiceWrapper> {
        @Override
        public CreatedInvoiceWrapper call(String s) {
            return parseCreatedInvoice(s);
        }

        /**
         * CreatedInvoiceWrapper declares no fields, so the parsed object carries no data from the
         * response body.
         */
        public CreatedInvoiceWrapper parseCreatedInvoice(String jsonString) {
            return GsonFactory.getGson().fromJson(jsonString, CreatedInvoiceWrapper.class);
        }
    }

    public Observable<UpdatedInvoiceWrapper> updateInvoice(JsonObject requestAsJson) {
        // With no form the observable completes at once without a value; otherwise the form id is
        // put into the URL and request code 2 is used.
        return invoice == null ? Observable.empty() :
                apiClient.requestWithAuth(2, "/api/p/invoices/" + invoice.getId() + ".json", requestAsJson)
                        .map(new UpdateInvoiceFunc())
                        .doOnError(new InvoiceFormErrorHandler());
    }

    class UpdateInvoiceFunc implements Func1<String, UpdatedInvoiceWrapper> {
        @Override
        public UpdatedInvoiceWrapper call(String s) {
            return parseUpdatedInvoice(s);
        }

        public UpdatedInvoiceWrapper parseUpdatedInvoice(String jsonString) {
            return GsonFactory.getGson().fromJson(jsonString, UpdatedInvoiceWrapper.class);
        }
    }

    class InvoiceFormErrorHandler implements Action1<Throwable> {
        @Override
        public void call(Throwable e) {
            logError(e);
        }

        public void logError(Throwable e) {
            Log.d(TAG, "e:" + e);
        }
    }

    public Observable<CompanyInfo> fetchCompanyInfo() {
        // Uses request code 0 with a body of the form's doc type (see buildTypeRequest).
        return apiClient.requestWithAuth(0, "/api/p/invoices/company_info.json", buildTypeRequest())
                .map(new GettingTemplateInfoFunc())
                .doOnError(new GettingTemplateInfoErrorHandler());
    }

    class GettingTemplateInfoFunc implements Func1<String, CompanyInfo > {
        @Override
        public CompanyInfo call(String s) {
            return parseCompanyInfo(s);
        }

        public CompanyInfo parseCompanyInfo(String jsonString) {
            CompanyInfo companyInfo = GsonFactory.getGson().fromJson(jsonString, CompanyInfo.class);
            // A missing template result marks the info disabled, so applyCompanyInfo takes its
            // disabled branch and never reads the absent template.
            if (companyInfo.getResult() == null) {
                companyInfo.setEnabled(false);
            }
            return companyInfo;
        }
    }

    class GettingTemplateInfoErrorHandler implements Action1<Throwable> {
        @Override
        public void call(Throwable e) {
            logError(e);
        }

        public void logError(Throwable e) {
            Log.d(TAG, "e:" + e);
        }
    }

    /**
     * Fills a tax detail only for items that lack one and have a non-empty tax name; when the name
     * matches zero or several taxes, the detail stays null.
     */
    public void resolveTaxes() {
        for (InvoiceItemForm item: invoiceItems) {
            if (item.getTaxDetail() == null) {
                if (!Strings.isNullOrEmpty(item.getTaxName())) {
                    item.setTaxDetail(findTaxByName(item.getTaxName()));
                }
            }
        }
    }

    public Observable<Boolean> loadDealFormSelectables() {
        return apiCache.getSelectables().map(new Func1<DealFormSelectables, Boolean>() {
            @Override
            public Boolean call(DealFormSelectables dealFormSelectables) {
                // only the first loaded selectables are kept
                if (!hasDealFormSelectables()) {
                    selectables = dealFormSelectables;
                    return true;
                }
                return false;
            }
        });
    }

    public boolean hasDealFormSelectables() {
        return selectables != null;
    }

    public DealFormSelectables getDealFormSelectables() {
        return selectables;
    }

    /**
     * Dereferences the stored selectables, so calling it before loadDealFormSelectables has stored
     * them throws NullPointerException.
     */
    public List<Tax> getTaxes() {
        return getDealFormSelectables().getTaxes();
    }

    /**
     * Scans every category for an item whose name equals the fixed escaped name below; the break
     * ends only the current category's loop, so a match in a later category replaces an earlier
     * one.
     */
    public void findOwnerDrawingItem() {
        if (hasDealFormSelectables()) {
            for (AccountCategory category : getDealFormSelectables().getAccountCategories()) {
                for (AccountItem item : category.getAccountItems()) {
                    if ("\u4e8b\u696d\u4e3b\u8cb8".equals(item.getName())) {
                        ownerDrawingItem = item;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Collects every tax whose name equals taxName exactly; toList always yields one list, so
     * single() does not throw, and the method returns the match only when there is exactly one,
     * for example null for zero or two matches.
     */
    public Tax findTaxByName(final String taxName) {
        List<Tax> matches = Observable.from(getTaxes())
                .filter(new Func1<Tax, Boolean>() {
                    @Override
                    public Boolean call(Tax tax) {
                        return tax.getName().equals(taxName);
                    }
                })
                .toList()
                .toBlocking()
                .single();
        return matches.size() == 1 ? matches.get(0) : null;
    }

    /**
     * Emits the selectable taxes equal to the owner-drawing item's tax on the form's issue date.
     */
    public Observable<Tax> observeTaxes() {
        return Observable.from(getTaxes()).filter(new Func1<Tax, Boolean>() {
            @Override
            public Boolean call(Tax tax) {
                return matchesOwnerDrawingTax(tax);
            }

            public Boolean matchesOwnerDrawingTax(Tax tax) {
                return ownerDrawingItem != null &&
                        tax.equals(ownerDrawingItem.getTax(getIssueDate()));
            }
        });
    }

    /**
     * Worked numbers for mode 1: an item with amount 1100 and vat 100 gives subtotal 1000, vat 100
     * and total 1100; in the default mode, amount 1000 and vat 100 give the same totals.
     */
    public void recalculateTotals() {
        long sub_total = 0;
        long vat = 0;
        switch (getCalcMode()) {
            // item amounts include the tax, so it is taken out of the subtotal
            case 1:
                for (InvoiceItemForm dealItem: taxableItems) {
                    sub_total += (dealItem.getAmount() - dealItem.getVat());
                    vat += dealItem.getVat();
                }
                break;

            default:
                for (InvoiceItemForm dealItem: taxableItems) {
                    sub_total += dealItem.getAmount();
                    vat += dealItem.getVat();
                }
                break;
        }
        invoice.setSubTotal(sub_total);
        invoice.setVat(vat);
        long total = sub_total + vat;
        // With the flag enabled, the summed amount is stored negated as the discount and
        // subtracted; for example, subtotal 1000, vat 100 and a sum of 102 store discount -102 and
        // amount 998.
        if (invoice.isFlagEnabled()) {
            long discount = InvoiceUtils.sumAmounts(
                    taxableItems, currentUser.getCompany().usesDefaultTaxAtSource(), invoice.getDecimalPlaces());
            invoice.setDiscount(-discount);
            total = sub_total + vat - discount;
        }
        invoice.setAmount(total);
    }

    /**
     * Runs only when the calc mode has changed since the last run; each item's system vat and vat
     * are both overwritten, so a vat typed by hand is replaced. Calling snapshotCalcMode after
     * loading keeps the first call from recomputing the loaded values.
     */
    public void recalculateItemTaxes() {
        int calcMode = getCalcMode();
        if (calcMode != lastCalcMode) {
            for (InvoiceItemForm dealItem: taxableItems) {
                dealItem.setTaxEntryMethod(calcMode);
                long vat = InvoiceUtils.calcTax(dealItem.getTaxDetail(),
                   currentUser.getCompany().getTaxFraction(), dealItem.isTaxAtSource(),
                        dealItem.getAmount(), dealItem.getTaxEntryMethod());
                dealItem.setVatSystemCalc(vat);
                dealItem.setVat(vat);
            }
            lastCalcMode = calcMode;
        }
    }

    public boolean isTemplateApplied() {
        return templateApplied;
    }

    public boolean isHeaderLocked() {
        return headerLocked;
    }

    public void setHeaderLocked(boolean headerLocked) {
        this.headerLocked = headerLocked;
    }

    public void setFooterLocked(boolean footerLocked) {
        this.footerLocked = footerLocked;
    }

    /**
     * The amount must be strictly positive, so a zero total is not ready, and both the partner
     * name and the doc reference id must be non-empty.
     */
    public boolean isReadyToSave() {
        return invoice.getAmount() > 0 && !Strings.isNullOrEmpty(invoice.getPartnerName()) &&
                !Strings.isNullOrEmpty(invoice.getDocReferenceId());
    }

    public int getStatusColor(Resources resources, boolean enabled) {
        int red = resources.getColor(R.color.invoice_red);
        int gray = resources.getColor(R.color.invoice_gray);
        return enabled ? red :gray;
    }

    public boolean isInvoiceFlagSet() {
        // A null form counts as not set.
        return invoice != null ? invoice.hasDeal(): false;
    }

    /**
     * Puts newItem at oldItem's index; the lookup uses equals, so the first equal element is the
     * one replaced, and nothing changes if there is no match.
     */
    public void replaceInvoiceItem(InvoiceItemForm oldItem, InvoiceItemForm newItem) {
        if (invoiceItems.contains(oldItem)) {
            int pos = invoiceItems.indexOf(oldItem);
            invoiceItems.remove(oldItem);
            invoiceItems.add(pos, newItem);
        }
    }

    public void addAddedItem(InvoiceItemForm item) {
        addedItems.add(item);
    }

    public void removeAddedItem(InvoiceItemForm item) {
        if (addedItems.contains(item)) {
            addedItems.remove(item);
        }
    }

    /**
     * Unlike replaceInvoiceItem, the new item is appended at the end instead of taking the old
     * position.
     */
    public void replaceAddedItem(InvoiceItemForm oldItem, InvoiceItemForm newItem) {
        if (addedItems.contains(oldItem)) {
            addedItems.remove(oldItem);
            addedItems.add(newItem);
        }
    }

    /**
     * Only items in invoiceItems are recorded, and a repeated call records the same item again; a
     * newly added item is dropped through removeAddedItem instead.
     */
    public void addRemovedItem(InvoiceItemForm invoiceItem) {
        if (invoiceItems.contains(invoiceItem)) {
            removedItems.add(invoiceItem);
        }
    }

    /**
     * Appends without clearing the list, so a second call adds each item again and doubles the
     * sums in recalculateTotals.
     */
    public void collectTaxableItems() {
        for (InvoiceItemForm item : invoiceItems) {
            if (!item.isTaxAtSource()) {
                taxableItems.add(item);
            }
        }
    }

    /**
     * Each accessor in this group reads or writes the form field named in its body, for example
     * the amount currency text here and the doc title in setNote.
     */
    public String getSubject() {
        return invoice.getAmountCurrencyText();
    }

    public String getMessage() {
        return invoice.getAmountNumberText();
    }

    public String getNote() {
        return invoice.getPartnerName();
    }

    public void setMessage(String message) {
        invoice.setPartnerName(message);
    }

    public void setNote(String note) {
        invoice.setDocTitle(note);
    }

    /**
     * Sets the document type (CreateInvoiceFragment passes its "doc_type" argument here).
     */
    public void setPaymentNote(String paymentNote) {
        invoice.setDocType(paymentNote);
    }

    /**
     * The default title is stored as the form's doc title through setNote.
     */
    public void applyDefaultTitle(Resources resources) {
        setNote(resources.getString(R.string.default_title));
    }

    public String getCustomerName() {
        return invoice.getDocReferenceId();
    }

    public String getTitleText(Resources resources) {
        return InvoiceUtils.getTypeName(getInvoiceType(), resources);
    }

    public String getTitle() {
        return invoice.getDocTitle();
    }

    /**
     * Returns empty when the title is null or empty or equals either localized generic document
     * word; otherwise the title is shown as is.
     */
    public String getDisplayTitle(Resources resources) {
        if (!Strings.isNullOrEmpty(getTitle())) {
            String title = getTitle();
            List<String> words = Lists.newArrayList(resources.getString(R.string.invoice), resources.getString(R.string.bill));
            for (String word : words) {
                if (word.equals(title)) return "";
            }
            return title;
        }
        return "";
    }

    public DateTime getIssueDate() {
        return invoice.getIssueDate();
    }

    public String getDueDateText(Resources resources) {
        return InvoiceUtils.getTypeDescription(getInvoiceType(), resources);
    }

    public String getDueDateRaw() {
        return invoice.getIssueDateText();
    }

    public DateTime getDueDate() {
        return invoice.getPaymentDate();
    }

    public String getPaymentMethod() {
        return invoice.getPaymentDateText();
    }

    public String getBankInfo() {
        return invoice.getDescription();
    }

    public String getAccountNumber() {
        return invoice.getPartnerInfo();
    }

    public String getPostalCode() {
        return invoice.getCompanyInfo();
    }

    public String getAddress() {
        return invoice.getBankInfo();
    }

    public String getCompanyName() {
        return invoice.getNotes();
    }

    public String getInvoiceType() {
        return invoice.getDocType();
    }

    public void setAccountNumber(String accountNumber) {
        invoice.setPartnerInfo(accountNumber);
    }

    public boolean isTaxIncludedTotal() {
        return invoice.isInvoice();
    }

    public boolean isWithholding() {
        return invoice.isFlagEnabled();
    }

    /**
     * Formats the stored discount, which is negative when the flag is enabled (see
     * recalculateTotals).
     */
    public String formatTotal() {
        return NumberUtils.getNumberFormat().format(invoice.getDiscount());
    }

    public String formatSubtotal() {
        return NumberUtils.getNumberFormat().format(invoice.getVat());
    }

    /**
     * The calc mode is read from the form's decimal places value; 1 selects the tax-included
     * branch of recalculateTotals.
     */
    public int getCalcMode() {
        return invoice.getDecimalPlaces();
    }

    public void snapshotCalcMode() {
        lastCalcMode = getCalcMode();
    }

    /**
     * Runs until templateApplied is set. When enabled, a header lock skips everything. A footer
     * lock writes only the header fields, so what is typed into the form afterwards stays.
     * When disabled, the reference id is copied only if nothing is locked, but the template is
     * marked applied either way.
     */
    public void applyCompanyInfo(CompanyInfo companyInfo) {
        if (!templateApplied) {
            if (companyInfo.isEnabled()) {
                if (headerLocked) return;
                InvoiceTemplate template = companyInfo.getResult();
                invoice.setBankInfo(template.getHeaderBankInfo());
                invoice.setDocReferenceId(companyInfo.getDocRefId());
                if (!footerLocked) {
                    invoice.setCompanyInfo(template.getCompanyInfo());
                    invoice.setBankInfo(template.getBankInfo());
                    invoice.setNotes(template.getNotes());
                    invoice.setDocTitle(template.getDocTitle());
                    invoice.setName(template.getName());
                }
            } else {
                if (!headerLocked && !footerLocked) {
                    invoice.setDocReferenceId(companyInfo.getDocRefId());
                }
            }
            templateApplied = true;
        }
    }

    /**
     * Unless the company is org code one, the first tax matching the owner-drawing item is
     * attached, or null if none matches; that lookup needs loaded selectables.
     */
    public JsonObject buildRequestJson(Resources resources, String extraNote) {
        Tax tax = null;
        if (!currentUser.getCompany().isOrgCodeOne()) {
            tax = observeTaxes().toBlocking().firstOrDefault(null);
        }
        return new InvoiceToJsonUtils.Builder()
                .setInvoiceForm(invoice)
                .setExistingItems(invoiceItems)
                .setNewItems(addedItems)
                .setDeletedItems(removedItems)
                .setSkipTaxAtSource(currentUser.getCompany().isOrgCodeOne())
                .setResources(resources)
                .setStatusName(extraNote)
                .setAccountItem(ownerDrawingItem)
                .setTax(tax)
                .build()
                .getJsonObject();
    }

    public JsonObject buildUpdateJson(Resources resources, String extraNote) {
        JsonObject json = buildRequestJson(resources, extraNote);
        // Marks the body as an edit and adds a put method override.
        json.addProperty("has_update_deal_status", "edit_invoice");
        json.addProperty("_method", "put");
        return json;
    }

    public JsonObject buildCreateJson(Resources resources, String extraNote) {
        JsonObject json = buildRequestJson(resources, extraNote);
        // The form id is copied in only when the builder produced a "doc" object.
        if (json.has("doc")) {
            json.getAsJsonObject("doc").addProperty("id", invoice.getId());
        }
        return json;
    }

    public JsonObject buildTypeRequest() {
        JsonObject request = new JsonObject();
        request.addProperty("type", getInvoiceType());
        return request;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getCreateAction() {
        return "create_" + getInvoiceType();
    }

    /**
     * For example, source "quotation", type "invoice" and asDraft give
     * "convert_from_quotation_to_invoice_as_draft".
     */
    public String getConvertAction() {
        String action = "convert_from_" + sourceType + "_to_" + getInvoiceType();
        return asDraft ? action + "_as_draft" : action;
    }

    public String getCreateLabel(Resources resources) {
        return resources.getString(R.string.invoice_create_label, getTypeName(resources));
    }

    public String getSaveLabel(Resources resources) {
        return resources.getString(R.string.invoice_save_label, getTypeName(resources));
    }

    public String getTypeName(Resources resources) {
        return Invoice.getDocTypeLabel(resources, getInvoiceType());
    }

    public void setAsDraft(boolean asDraft) {
        this.asDraft = asDraft;
    }
}
