package jp.co.eltafen.eltafen.view_models;

import android.content.res.Resources;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Basic information of a document form: number, partner title, issue and payment dates,
 * withholding, tax entry method, description and partner information. loadFromForm reads them from
 * the form, saveToForm writes them back.
 *
 * The method names are the ones the form screen calls; each says which field it edits:
 * subject = document number, company name = partner title (敬称), enabled = withholding tax,
 * payment term = tax entry method (1 = tax included), due date = payment date. getNote and
 * setBankName are the description, getBankName and setNote the partner information.
 */
public class InvoiceBasicInfoFormViewModel {
    static final String DATE_FORMAT = "yyyy年MM月dd日";

    private InvoiceForm invoiceForm;
    private Resources resources;

    private String subject;
    private String companyName;
    private DateTime issueDate;
    private DateTime dueDate;
    private boolean enabled;
    private int paymentTerm;
    private String description;
    private String partnerInfo;

    private final BehaviorSubject<String> companyNameSubject = BehaviorSubject.create();
    private final BehaviorSubject<DateTime> issueDateSubject = BehaviorSubject.create();
    private final BehaviorSubject<DateTime> dueDateSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> enabledSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> paymentTermSubject = BehaviorSubject.create();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void setInvoiceForm(InvoiceForm invoiceForm) {
        this.invoiceForm = invoiceForm;
    }

    public InvoiceForm getInvoiceForm() {
        return invoiceForm;
    }

    /**
     * Resources for the partner title choices.
     */
    public void setResources(Resources resources) {
        this.resources = resources;
    }

    /**
     * Takes every field from the form (and tells the field observers).
     */
    public void loadFromForm() {
        subject = invoiceForm.getDocReferenceId();
        setCompanyName(invoiceForm.getDocTitle());
        setIssueDate(invoiceForm.getIssueDate());
        setDueDate(invoiceForm.getPaymentDate());
        setEnabled(invoiceForm.isFlagEnabled());
        setPaymentTerm(invoiceForm.getDecimalPlaces());
        description = invoiceForm.getDescription();
        partnerInfo = invoiceForm.getPartnerInfo();
    }

    /**
     * Writes every field back into the form.
     */
    public void saveToForm() {
        invoiceForm.setDocReferenceId(subject);
        invoiceForm.setDocTitle(companyName);
        invoiceForm.setIssueDate(issueDate);
        invoiceForm.setPaymentDate(dueDate);
        invoiceForm.setFlagEnabled(enabled);
        invoiceForm.setDecimalPlaces(paymentTerm);
        invoiceForm.setDescription(description);
        invoiceForm.setPartnerInfo(partnerInfo);
    }

    // ----- labels

    /**
     * Label of the document number, per document type.
     */
    public String getTaxTypeText(Resources resources) {
        return InvoiceUtils.getTypeName(invoiceForm.getDocType(), resources);
    }

    /**
     * Label of the issue date, per document type.
     */
    public String getWithholdingText(Resources resources) {
        return InvoiceUtils.getTypeDescription(invoiceForm.getDocType(), resources);
    }

    // ----- document number

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    // ----- partner title

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        companyNameSubject.onNext(getDisplayCompanyName());
    }

    public String getDisplayCompanyName() {
        return Strings.nullToEmpty(companyName);
    }

    public Observable<String> getCompanyNameSubject() {
        return companyNameSubject;
    }

    /**
     * The partner titles to choose from.
     */
    public List<String> getPaymentTermLabels() {
        return Arrays.asList(resources.getStringArray(R.array.invoice_partner_titles));
    }

    // ----- issue date

    public DateTime getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(DateTime issueDate) {
        this.issueDate = issueDate;
        issueDateSubject.onNext(issueDate);
    }

    public Observable<DateTime> getIssueDateSubject() {
        return issueDateSubject;
    }

    public String getIssueDateText() {
        return DateUtils.formatDateWithLocale(issueDate, DATE_FORMAT, Locale.JAPAN);
    }

    // ----- payment date

    public DateTime getDueDate() {
        return dueDate;
    }

    /**
     * DateUtils.MIN_DATE clears the date.
     */
    public void setDueDate(DateTime dueDate) {
        this.dueDate = dueDate;
        dueDateSubject.onNext(dueDate);
    }

    public Observable<DateTime> getDueDateSubject() {
        return dueDateSubject;
    }

    public String getDueDateText() {
        return DateUtils.formatDateWithLocale(dueDate, DATE_FORMAT, Locale.JAPAN);
    }

    // ----- withholding tax

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        enabledSubject.onNext(enabled);
    }

    public Observable<Boolean> getEnabledSubject() {
        return enabledSubject;
    }

    public List<Boolean> getEnabledOptions() {
        return Lists.newArrayList(true, false);
    }

    // ----- tax entry method

    public int getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(Integer paymentTerm) {
        this.paymentTerm = paymentTerm;
        paymentTermSubject.onNext(paymentTerm);
    }

    public Observable<Integer> getPaymentTermSubject() {
        return paymentTermSubject;
    }

    /**
     * 1 = tax included, 2 = tax excluded (added on top, the form's default), as Tax.calculateTax
     * reads them.
     */
    public List<Integer> getPaymentTermValues() {
        return Lists.newArrayList(1, 2);
    }

    // ----- description and partner information

    /**
     * The description.
     */
    public String getNote() {
        return description;
    }

    /**
     * Sets the partner information.
     */
    public void setNote(String partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    /**
     * The partner information.
     */
    public String getBankName() {
        return partnerInfo;
    }

    /**
     * Sets the description.
     */
    public void setBankName(String description) {
        this.description = description;
    }

    // ----- subscriptions of the form screen

    public void setSubjectSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void setIssueDateSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void setDueDateSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void setEnabledSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void setPaymentTermSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Ends the screen's subscriptions; later ones are collected afresh.
     */
    public void unsubscribeAll() {
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }
}
