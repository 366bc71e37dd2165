/*
 * Reconciles a wallet transaction against an invoice in three steps: it fetches the transactions
 * matched to the invoice's deal, keeps those whose amount equals the deal amount, and posts a
 * reconcile request for the chosen one. setInvoice must be called first, because the request
 * paths, the filter and the getters all read invoice. fetchMatchedWalletTxns stores its parsed
 * result in matchedWalletTxnList through GotMatchedWalletTxnsFunc. Because of that,
 * getWalletTxnsWithOverride and hasNoMatchedTxns depend on that stream having emitted.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.MatchedWalletTxnList;
import jp.co.eltafen.eltafen.models.WalletTxn;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnWithOverride;

import rx.Observable;

public class CreateInvoicePaymentViewModel {
    MatchedWalletTxnList matchedWalletTxnList;
    private Invoice invoice;
    /**
     * Nothing in this class changes offset or limit, so each fetch asks for offset 0 and limit 20.
     */
    private int offset = 0;
    private int limit = 20;

    @Inject ApiClient apiClient;

    public CreateInvoicePaymentViewModel() {
        Injector.getComponent().inject(this);
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public Observable<MatchedWalletTxnList> fetchMatchedWalletTxns() {
        return apiClient.requestWithAuth(
                0,
                "/api/p/deals/" + getDealId() + "/matched_wallet_txns.json",
                buildPaginationParams()
        )
                .map(new CreateInvoicePaymentViewModel$GotMatchedWalletTxnsFunc(this))
                .doOnError(new CreateInvoicePaymentViewModel$MatchedWalletTxnsErrorHandler(this));
    }

    private JsonObject buildPaginationParams() {
        JsonObject params = new JsonObject();
        params.addProperty("offset", offset);
        params.addProperty("limit", limit);
        return params;
    }

    /**
     * The path uses the wrapper's id and the body comes from buildReconcileBody. The response
     * string is parsed into a WalletTxn, and failures are logged before they reach the subscriber.
     */
    public Observable<WalletTxn> reconcile(WalletTxnWithOverride walletTxn) {
        JsonObject jsonObject = buildReconcileBody(walletTxn);
        return apiClient.requestWithAuth(
                2,
                "/api/p/wallet_txns/" + walletTxn.getId() + "/reconcile.json",
                jsonObject
        )
                .map(new CreateInvoicePaymentViewModel$ReconciledFunc(this))
                .doOnError(new CreateInvoicePaymentViewModel$ReconcileErrorHandler(this));
    }

    public JsonObject buildReconcileBody(WalletTxnWithOverride walletTxn) {
        JsonObject body = new JsonObject();
        JsonObject reconcile = new JsonObject();
        reconcile.addProperty("wallet_txn_id", walletTxn.getId());

        // Only an invoice with a deal adds existing_deals, an object keyed by the string "0", e.g.
        // {"reconcile":{"wallet_txn_id":7,"existing_deals":{"0":{"deal_id":3,"amount":5000}}}}.
        // Without a deal the body is just {"reconcile":{"wallet_txn_id":7}}.
        if (invoice.hasDeal()) {
            JsonObject existingDeals = new JsonObject();
            JsonObject existingDeal = new JsonObject();
            existingDeal.addProperty("deal_id", invoice.getDeal().getId());
            existingDeal.addProperty("amount", invoice.getDealAmount());
            existingDeals.add("0", existingDeal);
            reconcile.add("existing_deals", existingDeals);
        }

        body.add("reconcile", reconcile);
        return body;
    }

    public boolean hasNoMatchedTxns() {
        return getWalletTxnsWithOverride().isEmpty();
    }

    /**
     * Returns an empty list when nothing matched. Otherwise each model is wrapped and then
     * narrowed by filterMatchingTxns, which copies the result into a new list, so the lazy
     * transform view is not handed out.
     */
    public List<WalletTxnWithOverride> getWalletTxnsWithOverride() {
        List<WalletTxnWithOverride> walletTxns = Lists.newArrayList();
        if (!matchedWalletTxnList.isEmpty()) {
            walletTxns = Lists.transform(matchedWalletTxnList.getModels(), new CreateInvoicePaymentViewModel$1(this));
        }

        return filterMatchingTxns(walletTxns);
    }

    private List<WalletTxnWithOverride> filterMatchingTxns(List<WalletTxnWithOverride> txnList) {
        // Keeps only the transactions whose amount equals what is still due on the invoice's deal
        final long date = invoice.getDealAmount();
        // toList emits exactly one list, even an empty one, so toBlocking().single() never sees
        // zero items from this synchronous source.
        return (List) Observable.from(txnList)
                .filter(new CreateInvoicePaymentViewModel$2(this, date))
                .toList()
                .toBlocking()
                .single();
    }

    private int getDealId() {
        return invoice.getDealId();
    }

    public String getInvoiceTitle() {
        return invoice.getPartnerName();
    }

    public long getInvoiceTotal() {
        return invoice.getAmount();
    }

    public String getInvoiceIssuer() {
        return invoice.getAmountCurrencyText();
    }

    public long getPaymentDate() {
        return invoice.getDealAmount();
    }

    public String getInvoiceNote() {
        return invoice.getDealAmountText();
    }

    public int getInvoiceStatus() {
        return invoice.getDealStatus();
    }

    public boolean isFullyReconciled() {
        return (invoice.hasDeal() && getPaymentDate() != 0L && getPaymentDate() != getInvoiceTotal());
    }
}
