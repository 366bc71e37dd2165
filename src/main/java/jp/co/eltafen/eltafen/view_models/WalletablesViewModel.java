/*
 * Builds Rx request chains for listing walletables, listing or searching banks, and creating a
 * walletable, each through apiClient.requestWithAuth followed by Gson parsing. One loading flag,
 * shared by every public method and the inner handlers, allows only one request at a time. Each
 * method sets the flag, or returns an empty Observable if it is already set, and the parsing
 * function or the error handler clears it. The list parsers also advance pageOffset by pageSize,
 * and searchBanks resets it to zero before sending it. The constructor injects apiCache and
 * apiClient, which the fetch methods need.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.common.base.CaseFormat;
import com.google.gson.JsonObject;

import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.BankList;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.models.WalletableList;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class WalletablesViewModel {
    ApiCache apiCache;
    ApiClient apiClient;

    /**
     * Offset of the next page; each successful list parse adds pageSize, so after one search it
     * reads 20.
     */
    int pageOffset = 0;
    private final int pageSize = 20;
    /**
     * True from the moment a fetch method is called until its chain parses a response or reports
     * an error; while it is true, every fetch method returns Observable.empty().
     */
    boolean loading = false;

    private class GettingBanksFunc implements Func1<String, List<Walletable>> {
        protected final WalletablesViewModel viewModel;

        GettingBanksFunc(WalletablesViewModel walletablesViewModel) {
            this.viewModel = walletablesViewModel;
        }

        @Override
        public List<Walletable> call(String jsonStr) {
            return parseBanks(jsonStr);
        }

        /**
         * loading is cleared and the offset advanced here, during mapping, so both happen only if
         * the chain is subscribed and a response arrives.
         */
        public List<Walletable> parseBanks(String jsonStr) {
            BankList bankList = GsonFactory.getGson().fromJson(jsonStr, BankList.class);
            viewModel.pageOffset += pageSize;
            viewModel.loading = false;
            return bankList.getBanks();
        }
    }

    private class GettingWalletablesFunc implements Func1<String, List<Walletable>> {
        protected final WalletablesViewModel viewModel;

        GettingWalletablesFunc(WalletablesViewModel walletablesViewModel) {
            this.viewModel = walletablesViewModel;
        }

        @Override
        public List<Walletable> call(String jsonStr) {
            return parseWalletables(jsonStr);
        }

        /**
         * Does the same bookkeeping as the bank parser but reads the body as a WalletableList.
         */
        public List<Walletable> parseWalletables(String jsonStr) {
            WalletableList walletableList = GsonFactory.getGson().fromJson(jsonStr, WalletableList.class);
            viewModel.pageOffset += pageSize;
            viewModel.loading = false;
            return walletableList.getWalletables();
        }
    }

    private class GettingWalletableFunc implements Func1<String, Walletable> {
        protected final WalletablesViewModel viewModel;

        GettingWalletableFunc(WalletablesViewModel walletablesViewModel) {
            this.viewModel = walletablesViewModel;
        }

        @Override
        public Walletable call(String jsonStr) {
            return parseWalletable(jsonStr);
        }

        /**
         * A single created walletable is not a page, so only loading is cleared and pageOffset
         * stays unchanged.
         */
        public Walletable parseWalletable(String jsonStr) {
            Walletable walletable = GsonFactory.getGson().fromJson(jsonStr, Walletable.class);
            viewModel.loading = false;
            return walletable;
        }
    }

    private class WalletableCompletionHandler implements Action1<Walletable> {
        protected final WalletablesViewModel viewModel;

        WalletableCompletionHandler(WalletablesViewModel walletablesViewModel) {
            this.viewModel = walletablesViewModel;
        }

        @Override
        public void call(Walletable walletable) {
            onWalletableCreated(walletable);
        }

        /**
         * Runs after GettingWalletableFunc has parsed the response and passes the new walletable
         * to the cache with position argument 0.
         */
        public void onWalletableCreated(Walletable walletable) {
            viewModel.apiCache.addSelectable(walletable, 0);
        }

    }

    private class WalletableErrorHandler implements Action1<Throwable> {
        protected final WalletablesViewModel viewModel;

        WalletableErrorHandler(WalletablesViewModel walletablesViewModel) {
            this.viewModel = walletablesViewModel;
        }

        @Override
        public void call(Throwable throwable) {
            handleError(throwable);
        }

        /**
         * Only the flag is reset; because this handler is attached with doOnError, the throwable
         * still reaches the subscriber.
         */
        public void handleError(Throwable throwable) {
            viewModel.loading = false;
        }
    }

    public WalletablesViewModel() {
        // Fills apiCache and apiClient; every fetch method dereferences apiClient, so this must
        // finish before any call.
        Injector.getComponent().inject(this);
    }

    public Observable<List<Walletable>> fetchWalletables() {
        if (loading) return Observable.empty();
        // The flag is set before the request is built, so a second call made before this chain
        // finishes gets an empty Observable and no parallel request.
        loading = true;

        // An empty object is sent as the parameters.
        JsonObject nullObj = new JsonObject();

        return apiClient.requestWithAuth(0, "/api/p/walletables.json", nullObj)
                .map(new GettingWalletablesFunc(this))
                .doOnError(new WalletableErrorHandler(this));
    }

    public Observable<List<Walletable>> fetchSameBanks(Walletable walletable) {
        if (loading) return Observable.empty();
        loading = true;

        JsonObject json = new JsonObject();
        // The given walletable's id is sent as the bank_id parameter.
        json.addProperty("bank_id", walletable.getId());
        return apiClient.requestWithAuth(0, "/api/p/banks/same_banks.json", json)
                .map(new GettingBanksFunc(this))
                .doOnError(new WalletableErrorHandler(this));
    }

    public Observable<List<Walletable>> fetchMajorBanks(String kanaPrefix) {
        if (loading) return Observable.empty();
        loading = true;

        // kanaPrefix becomes a path segment; for example, "a" gives /api/p/banks/a/majors.json.
        return apiClient.requestWithAuth(0, "/api/p/banks/" + kanaPrefix + "/majors.json", new JsonObject())
                .map(new GettingBanksFunc(this))
                .doOnError(new WalletableErrorHandler(this));
    }

    public Observable<List<Walletable>> searchBanks(String query, String kanaPrefix) {
        if (loading) return Observable.empty();
        loading = true;
        // A search always starts at the first page: with pageSize 20 it sends offset "0" and limit
        // "20", and a successful reply moves pageOffset to 20.
        pageOffset = 0;

        // The query string is URL-encoded by EltafenRequest, so the text goes as typed.
        JsonObject json = new JsonObject();
        json.addProperty("q", query);
        json.addProperty("type", kanaPrefix);
        json.addProperty("offset", Integer.toString(pageOffset));
        json.addProperty("limit", Integer.toString(pageSize));

        return apiClient.requestWithAuth(0, "/api/p/banks.json", json)
                .map(new GettingBanksFunc(this))
                .doOnError(new WalletableErrorHandler(this));
    }

    public Observable<Walletable> createWalletable(Walletable walletable, String type) {
        if (loading) return Observable.empty();
        loading = true;

        JsonObject walletable_obj = new JsonObject();
        walletable_obj.addProperty("bank_id", walletable.getId());
        walletable_obj.addProperty("walletable_name", walletable.getName());

        JsonObject json = new JsonObject();
        json.addProperty("walletable_type", type);
        json.addProperty("sync_type", "no_sync");
        // The nested object's key is type converted from UpperCamel to lower_underscore; for
        // example, "BankAccount" gives
        // {"walletable_type":"BankAccount","sync_type":"no_sync","bank_account":{"bank_id":…,"walletable_name":…}}.
        json.add(CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, type), walletable_obj);

        // doOnNext runs after map and before the value is passed on, so the cache receives the
        // parsed walletable before the subscriber does.
        return apiClient.requestWithAuth(1, "/api/p/walletables.json", json)
                .map(new GettingWalletableFunc(this))
                .doOnNext(new WalletableCompletionHandler(this))
                .doOnError(new WalletableErrorHandler(this));
    }
}
