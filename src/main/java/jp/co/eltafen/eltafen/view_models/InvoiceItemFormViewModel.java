/*
 * Holds the editable state of one invoice line while a form screen edits it: loadFromForm copies
 * values out of an InvoiceItemForm, setters change them, and saveToForm writes them back. Amounts
 * are kept apart from their sign, so the amount getters return magnitudes and the negative flag
 * alone decides the stored sign. Changes to the account item, tax, title and negative flag are
 * pushed through PublishSubjects, and the Subscription fields hold the screen's listeners until
 * unsubscribeAll releases them. Tax lists and the default account lookup come from
 * DealFormSelectables, which loadSelectables stores once it is subscribed.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.res.Resources;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.InvoiceItemForm;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

public class InvoiceItemFormViewModel {
    @Inject ApiCache apiCache;
    @Inject CurrentUser currentUser;
    /**
     * Read by observeMatchingTaxes to pick the account item's tax for this date; stays null until
     * setIssueDate is called.
     */
    DateTime issueDate;

    private InvoiceItemForm form;
    private int itemIndex;
    private String description;
    private double amount;
    private double total;
    /**
     * Snapshot taken by saveTotal so that restoreTotal can undo later edits to total.
     */
    private double savedTotal;
    private String memo;
    /**
     * Written to the form's VAT on save; loadFromForm does not fill it, only restoreDiscount
     * copies baseDiscount into it.
     */
    private long discountAmount;
    /**
     * Form VAT value captured by loadFromForm, kept apart so that restoreDiscount can bring it
     * back after discountAmount was edited.
     */
    private long baseDiscount;
    private long extraAmount;
    private long adjustment;
    private AccountItem accountItem;

    /**
     * Sign applied to each of the four amounts by saveToForm; the amount fields themselves may
     * hold either sign.
     */
    private boolean negative;
    /**
     * Starts as an empty Tax, but loadFromForm replaces it with the form's tax detail, which may
     * be null.
     */
    private Tax tax = new Tax();
    /**
     * As PublishSubjects these give each subscriber only the values emitted after it subscribed;
     * the current value is not replayed.
     */
    private PublishSubject<Boolean> negativeSubject = PublishSubject.create();
    private PublishSubject<AccountItem> accountItemSubject = PublishSubject.create();
    private PublishSubject<Tax> taxSubject = PublishSubject.create();
    private PublishSubject<String> titleSubject = PublishSubject.create();

    DealFormSelectables selectables;
    private int itemTypeId;
    /**
     * Start as empty subscriptions so unsubscribeAll never dereferences null, even when no
     * listener was ever registered.
     */
    Subscription amountSubscription = Subscriptions.empty();
    Subscription accountSubscription = Subscriptions.empty();
    Subscription taxSubscription = Subscriptions.empty();
    Subscription titleSubscription = Subscriptions.empty();
    /**
     * Passed as the third argument of InvoiceUtils.multiplyRounded by calculateAmount.
     */
    private int dayOffset;
    private String title;
    private String remark;

    public InvoiceItemFormViewModel() {
        Injector.getComponent().inject(this);
    }

    public InvoiceItemForm getForm() {
        return form;
    }

    public void setForm(InvoiceItemForm form) {
        this.form = form;
    }

    /**
     * Requires setForm first. Unit price goes to amount, quantity to total, form amount to
     * adjustment, unit to memo and VAT to baseDiscount. The negative flag comes from the form
     * amount only, e.g. amount -500 gives adjustment -500 and negative true.
     */
    public void loadFromForm() {
        description = form.getDescription();
        amount = form.getUnitPrice();
        total = form.getQty();
        adjustment = form.getAmount();
        negative = form.getAmount() < 0;
        memo = form.getUnit();
        baseDiscount = form.getVat();
        accountItem = form.getAccountItemDetail();
        tax = form.getTaxDetail();
        title = form.getItemName();
    }

    public void restoreDiscount() {
        discountAmount = baseDiscount;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the magnitude only, e.g. a stored amount of -1200 reads as 1200; the sign lives in
     * negative.
     */
    public double getAmount() {
        return Math.abs(amount);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getTotal() {
        return total;
    }

    public String getFormattedTotal() {
        return NumberUtils.formatNumber(total);
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setAdjustment(long adjustment) {
        this.adjustment = adjustment;
    }

    public boolean isNegative() {
        return negative;
    }

    public PublishSubject<Boolean> getNegativeSubject() {
        return negativeSubject;
    }

    /**
     * The value is stored before it is emitted, so a subscriber that reads isNegative inside
     * onNext sees the new value; setAccountItem, setTax and setTitle use the same order.
     */
    public void setNegative(boolean negative) {
        this.negative = negative;
        negativeSubject.onNext(negative);
    }

    /**
     * Kept only so that unsubscribeAll can release it; replacing it here does not unsubscribe the
     * earlier one.
     */
    public void setAmountSubscription(Subscription amountSubscription) {
        this.amountSubscription = amountSubscription;
    }

    /**
     * Magnitude only, like getAmount.
     */
    public long getDiscountAmount() {
        return Math.abs(discountAmount);
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setExtraAmount(long extraAmount) {
        this.extraAmount = extraAmount;
    }

    public AccountItem getAccountItem() {
        return accountItem;
    }

    public PublishSubject<AccountItem> getAccountItemSubject() {
        return accountItemSubject;
    }

    public void setAccountItem(AccountItem accountItem) {
        this.accountItem = accountItem;
        accountItemSubject.onNext(accountItem);
    }

    public void setAccountSubscription(Subscription accountSubscription) {
        this.accountSubscription = accountSubscription;
    }

    public Tax getTax() {
        return tax;
    }

    public PublishSubject<Tax> getTaxSubject() {
        return taxSubject;
    }

    public void setTax(Tax tax) {
        this.tax = tax;
        taxSubject.onNext(tax);
    }

    public void setTaxSubscription(Subscription taxSubscription) {
        this.taxSubscription = taxSubscription;
    }

    public void setItemTypeId(int itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleSubject.onNext(title);
    }

    public void setTitleSubscription(Subscription titleSubscription) {
        this.titleSubscription = titleSubscription;
    }

    public PublishSubject<String> getTitleSubject() {
        return titleSubject;
    }

    public void setIssueDate(DateTime issueDate) {
        this.issueDate = issueDate;
    }

    // Emits true only the first time selectables are stored.
    public Observable<Boolean> loadSelectables() {
        // Nothing is stored until the returned Observable is subscribed; on later emissions the
        // selectables stored first are kept.
        return apiCache.getSelectables()
                .map(new Func1<DealFormSelectables, Boolean>() {
                    @Override
                    public Boolean call(DealFormSelectables dealSelectables) {
                        if (!hasSelectables()) {
                            selectables = dealSelectables;
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
    }

    public boolean hasSelectables() {
        return selectables != null;
    }

    public DealFormSelectables getSelectables() {
        return selectables;
    }

    /**
     * Requires selectables to be loaded; before that getSelectables() returns null.
     */
    public List<Tax> getTaxes() {
        return getSelectables().getTaxes();
    }

    // Picks the first account item named 売上高 (sales).
    public void selectDefaultAccountItem() {
        // Without selectables this does nothing and leaves accountItem unchanged; a match goes
        // through setAccountItem, so subscribers are notified.
        if (hasSelectables()) {
            for (AccountCategory accountCategory : getSelectables().getAccountCategories()) {
                for (AccountItem accountItem : accountCategory.getAccountItems()) {
                    if ("売上高".equals(accountItem.getName())) {
                        setAccountItem(accountItem);
                        return;
                    }
                }
            }
        }
    }

    public List<Tax> getSelectableTaxes() {
        // Keeps taxes with use-div enabled that can be used for expense or income; the filtered
        // view is copied into an ArrayList, so the result does not follow later changes to
        // getTaxes().
        return Lists.newArrayList(Collections2.filter(getTaxes(), new Predicate<Tax>() {
            @Override
            public boolean apply(Tax tax) {
                return tax.isUseDivEnabled() && (tax.isUsableForExpense() || tax.isUsableForIncome());
            }
        }));
    }

    /**
     * The filter runs at subscription time and reads the current account item and issueDate; it
     * emits nothing when no account item is set, and otherwise each tax equal to the item's tax
     * for that date.
     */
    public Observable<Tax> observeMatchingTaxes() {
        return Observable.from(getTaxes())
                .filter(new Func1<Tax, Boolean>() {
                    @Override
                    public Boolean call(Tax tax) {
                        return getAccountItem() != null
                                && tax.equals(getAccountItem().getTax(issueDate));
                    }
                });
    }

    /**
     * Requires a non-null accountItem, because its id and name are read. When tax is null the tax
     * id and name keep their previous form values.
     */
    public void saveToForm() {
        form.setDescription(description);
        // Each amount is made absolute first and then signed by the flag, so any sign typed into a
        // field is dropped. Example: amount -1200 with negative false is saved as 1200, and 1200
        // with negative true as -1200.
        if (negative) {
            form.setUnitPrice(-Math.abs(amount));
            form.setVat(-Math.abs(discountAmount));
            form.setVatSystemCalc(-Math.abs(extraAmount));
            form.setAmount(-Math.abs(adjustment));
        } else {
            form.setUnitPrice(Math.abs(amount));
            form.setVat(Math.abs(discountAmount));
            form.setVatSystemCalc(Math.abs(extraAmount));
            form.setAmount(Math.abs(adjustment));
        }
        form.setQty(total);
        form.setUnit(memo);
        form.setAccountItemDetail(accountItem);
        form.setAccountItemId(accountItem.getId());
        form.setAccountItemLabel(accountItem.getName());
        form.setAccountItemName(accountItem.getName());
        form.setTaxDetail(tax);
        if (tax != null) {
            form.setTax(Integer.valueOf(tax.getTaxId()));
            form.setTaxName(tax.getName());
        }
        form.setItemName(title);
        // The same itemTypeId is what calculateTotalAmount passes to InvoiceUtils.calcTax.
        form.setTaxEntryMethod(itemTypeId);
    }

    public void unsubscribeAll() {
        amountSubscription.unsubscribe();
        accountSubscription.unsubscribe();
        taxSubscription.unsubscribe();
        titleSubscription.unsubscribe();
    }

    /**
     * Delegates to InvoiceUtils.multiplyRounded with the two raw strings and dayOffset, so
     * setDayOffset has to run first.
     */
    public long calculateAmount(String firstValue, String secondValue) {
        return InvoiceUtils.multiplyRounded(firstValue, secondValue, dayOffset);
    }

    /**
     * Requires form and a current company. adjustment keeps its loaded sign here, because only
     * saveToForm applies the negative flag.
     */
    public long calculateTotalAmount() {
        return InvoiceUtils.calcTax(tax, currentUser.getCompany().getTaxFraction(), form.isTaxAtSource(),
                adjustment, itemTypeId);
    }

    public void setDayOffset(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    /**
     * restoreTotal goes through setTotal, which emits nothing, so listeners are not told about the
     * restore.
     */
    public void saveTotal() {
        savedTotal = total;
    }

    public void restoreTotal() {
        setTotal(savedTotal);
    }

    /**
     * Red for negative lines, default text color otherwise.
     */
    public int getTextColor(Resources resources) {
        int color = resources.getColor(R.color.default_text_color);
        if (negative) {
            color = resources.getColor(R.color.red);
        }
        return color;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
