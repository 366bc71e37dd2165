/*
 * Wraps the one walletable given to setWalletable: it builds that walletable's web URL, fetches,
 * refreshes and syncs it, and reads its sync logs, with each request carrying its type and id. All
 * methods other than the setter, the getter and isSyncable dereference the walletable, so it must
 * be set first. The fetching flag, shared with the helper mappers, lets only one refresh run at a
 * time.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.SyncLog;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.tools.WebViewHandler;

import rx.Observable;

public class WalletableViewModel {

    ApiClient apiClient;
    WebViewHandler webViewHandler;

    boolean fetching = false;
    private Walletable walletable;

    public WalletableViewModel() {
        Injector.getComponent().inject(this);
    }

    public String getUrl() {
        return this.webViewHandler.buildAuthCookieUrl(buildPath());
    }

    /**
     * Picks "edit" when the sync status is 0 and "troubleshooting" for any other status; for
     * example, type T, id 7 and status 3 give "/T/walletables/7/troubleshooting".
     */
    private String buildPath() {
        String basePath = "/" + walletable.getType() + "/walletables/" + walletable.getId() + "/";
        String part;
        int syncStatus = walletable.getSyncStatus();

        switch (syncStatus) {
            case 0:
                part = "edit";
                break;
            default:
                part = "troubleshooting";
                break;
        }
        return basePath += part;
    }

    /**
     * The parsed walletable is returned but not stored; only setWalletable changes the one this
     * view model uses.
     */
    public Observable<Walletable> fetchWalletable() {
        JsonObject params = new JsonObject();
        params.addProperty("walletable_type", walletable.getType());
        return this.apiClient.requestWithAuth(
                0, "/api/p/walletables/" + walletable.getId() + ".json", params)
                .map(new WalletableViewModel$WalletableGetFunc(WalletableViewModel.this));
    }

    public void setWalletable(Walletable walletable) {
        this.walletable = walletable;
    }

    public Walletable getWalletable() {
        return walletable;
    }

    /**
     * True only when a walletable is set and that walletable reports isDeletable.
     */
    public boolean isSyncable() {
        return walletable != null && walletable.isDeletable();
    }

    public Observable<Boolean> refreshWalletable() {
        // A call while a refresh is in flight returns an observable that completes with no items.
        if (fetching) {
            return Observable.empty();
        } else {
            fetching = true;

            JsonObject params = new JsonObject();
            params.addProperty("walletable_type", walletable.getType());
            // Unlike the fetch, this uses method code 3, and on success it emits TRUE through
            // WalletableFunc.
            return this.apiClient.requestWithAuth(
                    3, "/api/p/walletables/" + walletable.getId() + ".json", params)
                    .map(new WalletableViewModel$WalletableFunc(WalletableViewModel.this))
                    .doOnError(new WalletableViewModel$WalletableErrorHandler(WalletableViewModel.this));
        }
    }

    public Observable<List<SyncLog>> fetchSyncLogs() {
        JsonObject params = new JsonObject();
        params.addProperty("walletable_type", walletable.getType());
        return this.apiClient.requestWithAuth(
                0, "/api/p/walletables/" + walletable.getId() + "/sync_logs.json", params)
                .map(new WalletableViewModel$SyncLogsGetFunc(WalletableViewModel.this));
    }

    /**
     * Like fetchWalletable, it returns the parsed reply without storing it.
     */
    public Observable<Walletable> syncWalletable() {
        JsonObject params = new JsonObject();
        params.addProperty("walletable_type", walletable.getType());
        return this.apiClient.requestWithAuth(
                2, "/api/p/walletables/" + walletable.getId() + "/sync.json", params)
                .map(new WalletableViewModel$WalletableGetFunc(WalletableViewModel.this));
    }
}
