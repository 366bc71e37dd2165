/*
 * Backs a form that records a manual payment against an invoice's deal. Setters for the
 * walletable, date and amount store the value and push it to a PublishSubject, so only subscribers
 * attached before a change see it. The screen hands back its Subscriptions so that unsubscribeAll
 * can release them. isValid checks the stored date and amount against the invoice, and
 * registerPayment posts them with the walletable to the deal's payments endpoint and unwraps the
 * returned Deal. setInvoice must run before the invoice getters, and registerPayment also needs
 * all three setters, or a NullPointerException follows.
 */
package jp.co.eltafen.eltafen.view_models;

import android.util.Log;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

public class CreateInvoiceManualPaymentViewModel {
  @Inject ApiCache apiCache;
  @Inject ApiClient apiClient;

  private PublishSubject<Walletable> walletableSubject = PublishSubject.create();
  private PublishSubject<DateTime> dateSubject = PublishSubject.create();
  private PublishSubject<String> amountSubject = PublishSubject.create();

  private Subscription walletableSubscription = Subscriptions.empty();
  private Subscription dateSubscription = Subscriptions.empty();
  private Subscription amountSubscription = Subscriptions.empty();

  DealFormSelectables dealFormSelectables;

  private Invoice invoice;

  private Walletable selectedWalletable;
  private DateTime paymentDate;
  private String amountText;

  public CreateInvoiceManualPaymentViewModel() {
    Injector.getComponent().inject(this);
  }

  public Invoice getInvoice() {
    return invoice;
  }

  public void setInvoice(Invoice invoice) {
    this.invoice = invoice;
  }

  /**
   * The URL and body are built when registerPayment is called, not on subscription, so a missing
   * invoice or field throws here instead of reaching onError. Request errors are logged and still
   * passed on to the subscriber.
   */
  public Observable<Deal> registerPayment() {
    return apiClient
        .requestWithAuth(
            1,
            "/api/p/deals/" + getInvoiceId() + "/payments.json",
            buildPaymentBody()
        )
        .map(new RegisteredPaymentFunc(this))
        .doOnError(new RegisterPaymentErrorHandler(this));
  }

  private int getInvoiceId() {
    return invoice.getDealId();
  }

  private JsonObject buildPaymentBody() {
    JsonObject params = new JsonObject();

    // ISODateTimeFormat.date() keeps only the year-month-day part in yyyy-MM-dd form, dropping the
    // time and zone.
    String date = paymentDate.toString(ISODateTimeFormat.date());
    params.addProperty("date", date);
    params.addProperty("amount", NumberUtils.parseLong(amountText));
    params.addProperty("from_walletable_id", selectedWalletable.getId());
    params.addProperty("from_walletable_type", selectedWalletable.getType());

    return params;
  }

  /**
   * Compares the parsed amount with the deal amount treated as still due. With 5000 due, "5000"
   * counts as full and "4000" does not.
   */
  public boolean isAmountFull() {
    return NumberUtils.parseLong(amountText) == getRemainingAmount();
  }

  public Observable<Boolean> loadSelectables() {
    return apiCache.getSelectables().map(new Func1<DealFormSelectables, Boolean>() {
      @Override
      public Boolean call(DealFormSelectables dealFormSelectables) {
        return storeSelectables(dealFormSelectables);
      }

      // keeps only the first selectables received; emits whether they were stored
      public Boolean storeSelectables(DealFormSelectables s) {
        if (!hasSelectables()) {
          CreateInvoiceManualPaymentViewModel.this.dealFormSelectables = s;
          return true;
        } else {
          return false;
        }
      }
    });
  }

  final boolean hasSelectables() {
    return dealFormSelectables != null;
  }

  public String getCustomerName() {
    return invoice.getPartnerName();
  }

  public long getInvoiceTotalAmount() {
    return invoice.getAmount();
  }

  public String getInvoiceCurrency() {
    return invoice.getAmountCurrencyText();
  }

  public long getRemainingAmount() {
    return invoice.getDealAmount();
  }

  public String getInvoiceMemo() {
    return invoice.getDealAmountText();
  }

  public int getInvoiceStatus() {
    return invoice.getDealStatus();
  }

  public PublishSubject<Walletable> getWalletableSubject() {
    return walletableSubject;
  }

  /**
   * Emits on walletableSubject even when the same walletable is chosen again.
   */
  public void setSelectedWalletable(Walletable walletable) {
    this.selectedWalletable = walletable;
    walletableSubject.onNext(walletable);
  }

  public void setWalletableSubscription(Subscription walletableSubscription) {
    this.walletableSubscription = walletableSubscription;
  }

  public DateTime getPaymentDate() {
    return paymentDate;
  }

  /**
   * Formats with Locale.JAPAN, so the (E) day-of-week name is rendered in that locale.
   */
  public String formatPaymentDate() {
    return DateUtils.formatDateWithLocale(
        getPaymentDate(), "yyyy年MM月dd日 (E)", Locale.JAPAN
    );
  }

  public PublishSubject<DateTime> getDateSubject() {
    return dateSubject;
  }

  public void setPaymentDate(DateTime paymentDate) {
    this.paymentDate = paymentDate;
    dateSubject.onNext(paymentDate);
  }

  public void setDateSubscription(Subscription dateSubscription) {
    this.dateSubscription = dateSubscription;
  }

  public void setAmountText(String amountText) {
    this.amountText = amountText;
    amountSubject.onNext(amountText);
  }

  /**
   * Each field starts as Subscriptions.empty(), so this call also works when the screen never
   * supplied a subscription.
   */
  public void unsubscribeAll() {
    walletableSubscription.unsubscribe();
    dateSubscription.unsubscribe();
    amountSubscription.unsubscribe();
  }

  /**
   * isAfter is strict: a date at exactly the invoice's issue instant fails. A null date fails
   * before the invoice is consulted.
   */
  public boolean isDateValid() {
    return paymentDate != null && paymentDate.isAfter(invoice.getIssueDate());
  }

  /**
   * Valid range is 1 to what is still due, inclusive. With 5000 due, 5000 passes while
   * 0 and 5001 fail.
   */
  public boolean isAmountValid(String amount) {
    long numAmount = NumberUtils.parseLong(amount);
    return numAmount > 0 && numAmount <= invoice.getDealAmount();
  }

  /**
   * Returns a new empty list until loadSelectables has stored something, so callers can iterate
   * without a null check.
   */
  public List<Walletable> getAvailableWalletables() {
    return hasSelectables()
        ? dealFormSelectables.getWalletables()
        : Lists.<Walletable>newArrayList();
  }

  public boolean isValid() {
    return isDateValid() && isAmountValid(amountText);
  }

  /**
   * Picks the first walletable whose name equals the literal exactly. With no match, or before
   * selectables have loaded, iterator().next() throws NoSuchElementException.
   */
  public Walletable findCashWalletable() {
    return Collections2.filter(
        getAvailableWalletables(),
        new Predicate<Walletable>() {
          @Override
          public boolean apply(Walletable walletable) {
            return "現金".equals(walletable.getName());
          }
        }
    ).iterator().next();
  }

  /**
   * True only when the deal's due amount is neither zero nor the full total. With a total of
   * 10000, 4000 due gives true, while 10000 or 0 due gives false.
   */
  public boolean hasPartialPayment() {
    return invoice.hasDeal() &&
        getRemainingAmount() != 0 &&
        getRemainingAmount() != getInvoiceTotalAmount();
  }

  /**
   * Matches a reply whose top-level "deal" object holds the created deal.
   */
  static class DealWrapper implements Serializable {
    @SerializedName("deal")
    private Deal deal;
    public Deal getDeal() { return deal; }
  }

  /**
   * Only logs at debug level; doOnError leaves the error flowing on to registerPayment's
   * subscriber.
   */
  static class RegisterPaymentErrorHandler implements Action1 {

    final CreateInvoiceManualPaymentViewModel viewModel;

    RegisterPaymentErrorHandler(CreateInvoiceManualPaymentViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public void call(Object o) {
      logError((Throwable) o);
    }

    public void logError(Throwable throwable) {
      Log.d("InvoiceManualPayment", "e:" + throwable);
    }
  }

  static class RegisteredPaymentFunc implements Func1<String, Deal> {

    final CreateInvoiceManualPaymentViewModel viewModel;

    RegisteredPaymentFunc(CreateInvoiceManualPaymentViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public Deal call(String s) {
      return parseDeal(s);
    }

    /**
     * Unwraps DealWrapper, so a reply without a "deal" member gives a null Deal rather than an
     * exception.
     */
    public Deal parseDeal(String s) {
      return GsonFactory.getGson().fromJson(s, DealWrapper.class).getDeal();
    }
  }

}
