/*
 * Holds a paged list of wallet transactions and the selectables used to classify them. loadTxns
 * requests 20 rows at the current offset, and the page mapper appends them, sets the totals on the
 * first page and advances offset. A loading flag, cleared by the mapper or by the error handler,
 * keeps a single page request in flight at a time. A ReplaySubject carries the current count,
 * which increment and decrement also change, and delivers it on the main thread. Per-transaction
 * actions post to endpoints keyed by transaction id and return the raw reply.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.WalletTxn;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnWithOverride;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;

public class WalletTxnsViewModel {

    ApiClient apiClient;
    ApiCache apiCache;

    /**
     * Null until loadSelectables emits; getWalletables then falls back to an empty list.
     */
    DealFormSelectables selectables;
    List<WalletTxnWithOverride> txns;
    int totalCount;
    int currentCount;
    /**
     * A ReplaySubject replays every count emitted, so a late observer receives the whole history,
     * ending with the latest value.
     */
    ReplaySubject<Integer> countSubject;
    int offset;
    boolean loading = false;


    public WalletTxnsViewModel() {
        Injector.getComponent().inject(this);

        this.txns = Lists.newArrayList();
        this.totalCount = 0;
        this.currentCount = 0;
        this.countSubject = ReplaySubject.create();
        this.offset = 0;
    }

    public Observable<DealFormSelectables> loadSelectables() {
        return this.apiCache.getSelectables()
                        .doOnNext(new Action1<DealFormSelectables>() {
                            @Override
                            public void call(DealFormSelectables selectables) {
                                setSelectables(selectables);
                            }

                            public void setSelectables(DealFormSelectables selectables) {
                                WalletTxnsViewModel.this.selectables = selectables;
                            }
                        });
    }

    public List<Walletable> getWalletables() {
        return this.selectables == null ? Lists.newArrayList() : this.selectables.getWalletables();
    }

    public List<Walletable> getFilteredWalletables() {
        List<Walletable> filteredWalletables = new ArrayList<>();
        for (Walletable w : getWalletables()) {
            if (w.isSyncSupport()) {
                filteredWalletables.add(w);
            }
        }
        return filteredWalletables;
    }

    public Observable<Integer> observeCount() {
        return countSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public void incrementCount() {
        currentCount++;
        countSubject.onNext(currentCount);
    }

    public void decrementCount() {
        currentCount--;
        countSubject.onNext(currentCount);
    }

    /**
     * False while a request is in flight, and also before the first load, since 0 > 0 is false.
     * With 45 rows, offsets 20 and 40 allow another load and 60 does not.
     */
    public boolean canLoadMore() {
        return !loading && txns != null && totalCount > offset;
    }


    /**
     * True when no transaction has a suggested account and tax, which includes an empty list; the
     * filtered view is built once here and only its size is counted.
     */
    public boolean noneOverridden() {
        return Collections2.filter(txns, new Predicate<WalletTxnWithOverride>() {
            @Override
            public boolean apply(WalletTxnWithOverride t) {
                return t.hasSuggestedAccountAndTax();
            }
        }).size() == 0;
    }


    public Observable<List<WalletTxn>> loadTxns(boolean refresh) {
        // A second call while a page is in flight gets an observable that completes with no items.
        if (loading) {
            return Observable.empty();
        } else {
            loading = Boolean.TRUE;

            // A refresh resets paging and swaps in a new list rather than clearing the old one, so
            // a list obtained earlier keeps its rows. currentCount stays as it was until the first
            // page overwrites it.
            if (refresh == Boolean.TRUE) {
                offset = 0;
                totalCount = 0;
                txns = Lists.newArrayList();
            }

            JsonObject params = new JsonObject();
            // Offset and limit are both sent as strings.
            params.addProperty("offset", Integer.toString(offset));
            params.addProperty("limit", Integer.toString(20));

            return this.apiClient.requestWithAuth(
                    0, "/api/p/wallet_txns.json", params)
                    .map(new WalletTxnsViewModel$GettingWalletTxnsFunc(WalletTxnsViewModel.this))
                    .doOnError(new WalletTxnsViewModel$GettingWalletTxnsErrorHandler(WalletTxnsViewModel.this));
        }
    }

    public Observable<String> reconcileTxn(int txnId, JsonObject ledgerowAndReceipt) {
        return this.apiClient.requestWithAuth(
                2, "/api/p/wallet_txns/" + txnId + "/reconcile.json", ledgerowAndReceipt);
    }

    public Observable<String> transferTxn(int txnId, JsonObject transferJson) {
        return this.apiClient.requestWithAuth(
                2, "/api/p/wallet_txns/" + txnId + "/transfer.json", transferJson);
    }

    public Observable<String> privateReconcileTxn(int txnId, JsonObject ledgerowAndReceipt) {
        return this.apiClient.requestWithAuth(
                2, "/api/p/wallet_txns/" + txnId + "/private_reconcile.json", ledgerowAndReceipt);
    }

    public Observable<String> ignoreTxn(int txnId) {
        // Sends no body; like the other actions above, it leaves txns and the counts unchanged.
        return this.apiClient.requestWithAuth(2, "/api/p/wallet_txns/" + txnId + "/ignore.json", null);
    }
}
