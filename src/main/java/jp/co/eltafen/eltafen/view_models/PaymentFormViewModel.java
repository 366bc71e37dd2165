/*
 * Holds the state of a payment form for one deal and turns it into server calls. fetchSelectables
 * loads the choice lists and caches them in selectables as a side effect, and getWalletables and
 * findSettlementItem read that cache. The form's walletable, date and amount feed the two JSON
 * builders, whose output goes to createPayment or updatePayment. Each payment call builds its path
 * from the deal id, and from the settlement line id where needed, then maps the response body back
 * to a Deal. Date changes are also pushed to a subject for observers.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.PrivateSettlementItem;
import jp.co.eltafen.eltafen.models.SettlementLine;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.stores.ApiCache;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class PaymentFormViewModel {
  /**
   * Filled only by the SetupSelectables side effect of fetchSelectables, and null until that
   * observable emits.
   */
  DealFormSelectables selectables;
  private Deal deal;
  private Walletable walletable;
  private SettlementLine settlementLine;
  private String amount = "";
  /**
   * Defaults to the construction time. dateSubject starts from the same value, so its first
   * subscriber sees it at once.
   */
  private DateTime date = DateTime.now();
  private BehaviorSubject<DateTime> dateSubject = BehaviorSubject.create(date);
  /**
   * Starts at "0" and changes only through updateAmount. It is separate from the amount field that
   * the JSON builders send.
   */
  private BehaviorSubject<String> amountSubject = BehaviorSubject.create("0");
  ApiClient apiClient;
  ApiCache apiCache;

  public PaymentFormViewModel() {
    // Fills apiClient and apiCache, which every network method depends on.
    Injector.getComponent().inject(this);
  }

  public Observable<DealFormSelectables> fetchSelectables() {
    // The caching happens only once the returned observable is subscribed and emits.
    return apiCache.getSelectables().doOnNext(new PaymentFormViewModel$SetupSelectables(this));
  }

  public Deal getDeal() {
    return deal;
  }

  public void setDeal(Deal deal) {
    this.deal = deal;
  }

  public Walletable getWalletable() {
    return walletable;
  }

  public void setWalletable(Walletable walletable) {
    this.walletable = walletable;
  }

  public SettlementLine getSettlementLine() {
    return settlementLine;
  }

  public void setSettlementLine(SettlementLine settlementLine) {
    this.settlementLine = settlementLine;
  }

  public DateTime getDate() {
    return this.date;
  }

  public void setDate(DateTime date) {
    this.date = date;
    // Pushes every new date, including a repeat of the same value, to subscribers of
    // getDateSubject.
    dateSubject.onNext(this.date);
  }

  public BehaviorSubject<DateTime> getDateSubject() {
    return dateSubject;
  }

  public BehaviorSubject<String> getAmountSubject() {
    return amountSubject;
  }

  /**
   * The JSON builders send this value, not the subject's.
   */
  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void updateAmount(long value) {
    // Only emits the text form, so 1500 becomes "1500". The amount field is left unchanged.
    amountSubject.onNext(Long.toString(value));
  }

  public JsonObject buildJsonWithDate() {
    JsonObject json = new JsonObject();
    Walletable walletable = getWalletable();
    // Requires a walletable to be set first, otherwise getType is called on null.
    json.addProperty("from_walletable_type", walletable.getType());
    json.addProperty("from_walletable_id", walletable.getId());
    // Formats only the calendar date, in ISO year-month-day form, and drops the time and zone.
    json.addProperty("date", getDate().toString(ISODateTimeFormat.date()));
    json.addProperty("amount", amount);
    return json;
  }

  public JsonObject buildJsonWithoutDate() {
    JsonObject json = new JsonObject();
    Walletable walletable = getWalletable();
    json.addProperty("from_walletable_type", walletable.getType());
    json.addProperty("from_walletable_id", walletable.getId());
    json.addProperty("amount", amount);
    return json;
  }

  public List<Walletable> getWalletables() {
    // Returns an empty list before selectables arrive instead of failing.
    if (selectables == null) return Lists.newArrayList();
    // Needs a deal to be set, because its income flag chooses which walletables are offered.
    return selectables.getWalletablesWithPrivateSettlement(getDeal().isIncome());
  }

  public Observable<Deal> createPayment(JsonObject json) {
    String dealId = this.getDeal().getId();
    StringBuilder path = new StringBuilder();
    // A deal id "42" yields "/api/p/deals/42/payments.json".
    path.append("/api/p/deals/").append(dealId).append("/payments.json");
    return apiClient
        .requestWithAuth(1, path.toString(), json)
        .map(new PaymentFormViewModel$SaveFunc(this));
  }

  public Observable<Deal> deletePayment() {
    StringBuilder path = new StringBuilder();
    // Needs both deal and settlementLine to be set. The path ends in /payments/ followed by the
    // line id and ".json".
    path.append("/api/p/deals/")
        .append(deal.getId())
        .append("/payments/")
        .append(settlementLine.getId())
        .append(".json");
    // Sends an empty JSON body.
    return apiClient
        .requestWithAuth(3, path.toString(), new JsonObject())
        .map(new PaymentFormViewModel$SaveFunc(this));
  }

  public Observable<Deal> updatePayment(JsonObject json) {
    StringBuilder path = new StringBuilder();
    path.append("/api/p/deals/")
        .append(deal.getId())
        .append("/payments/")
        .append(settlementLine.getId())
        .append(".json");
    return apiClient
        .requestWithAuth(2, path.toString(), json)
        .map(new PaymentFormViewModel$SaveFunc(this));
  }

  public PrivateSettlementItem findSettlementItem(final String id) {
    // Returns null when no item matches. Selectables must already be loaded.
    return Iterables.find(
        selectables.getPrivateSettlementItems(),
        new PaymentFormViewModel$1(this, id),
        null
    );
  }
}
