/*
 * Holds one shared, lazily created Observable for the deal form's selectable lists. getSelectables
 * builds an authenticated GET, parses the body with SetupSelectables and applies cache(). The
 * request therefore runs once, on the first subscription, and every later subscriber gets the same
 * parsed DealFormSelectables object. addSelectable subscribes to that cached Observable and
 * appends a new entry to the shared object's lists, so callers see it without refetching. clear
 * drops the Observable, so the next getSelectables fetches again.
 */
package jp.co.eltafen.eltafen.stores;

import com.android.volley.Request;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.observers.EmptyObserver;

public class ApiCache {

    ApiClient client;
    private Observable<DealFormSelectables> selectables;

    public ApiCache(ApiClient client) {
        this.client = client;
    }

    /**
     * The next getSelectables() issues a new GET. Until then, addSelectable does nothing.
     */
    public void clear() {
        selectables = null;
    }

    public Observable<DealFormSelectables> getSelectables() {
        // Only the first call after construction or clear builds a new Observable. Later calls
        // return the same one, whose cache() replays the earlier result or error.
        if (selectables == null) {
            selectables = client.requestWithAuth(Request.Method.GET, "/api/p/companies/selectables.json", null)
                    .map(new SetupSelectables(this))
                    .cache();
        }
        return selectables;
    }

    /**
     * Before the first getSelectables() it does nothing. selectableType picks the list:
     * 0 walletables, 1 account categories, 2 taxes, 3 items, 4 partners. Any other value does
     * nothing. The item must match that type, or the cast throws ClassCastException inside onNext.
     */
    public void addSelectable(Object item, int selectableType) {
        // Nothing loaded yet: the first load brings the new item with the others.
        if (selectables == null) return;
        // If the cached Observable has not been subscribed yet, this subscription starts the GET,
        // and the item is added once the response arrives. Otherwise the cached value is replayed
        // to onNext right away.
        switch (selectableType) {
            case 0:
                selectables.subscribe(new EmptyObserver<DealFormSelectables>() {
                    @Override
                    public void onNext(DealFormSelectables dealFormSelectables) {
                        dealFormSelectables.getWalletables().add((Walletable)item);
                    }
                });
                break;
            case 1:
                selectables.subscribe(new EmptyObserver<DealFormSelectables>() {
                    @Override
                    public void onNext(DealFormSelectables dealFormSelectables) {
                        dealFormSelectables.getAccountCategories().add((AccountCategory)item);
                    }
                });
                break;
            case 2:
                selectables.subscribe(new EmptyObserver<DealFormSelectables>() {
                    @Override
                    public void onNext(DealFormSelectables dealFormSelectables) {
                        dealFormSelectables.getTaxes().add((Tax)item);
                    }
                });
                break;
            case 3:
                selectables.subscribe(new EmptyObserver<DealFormSelectables>() {
                    @Override
                    public void onNext(DealFormSelectables dealFormSelectables) {
                        dealFormSelectables.getItems().add((Item)item);
                    }
                });
                break;
            case 4:
                selectables.subscribe(new EmptyObserver<DealFormSelectables>() {
                    @Override
                    public void onNext(DealFormSelectables dealFormSelectables) {
                        dealFormSelectables.getPartners().add((Partner)item);
                    }
                });
                break;
        }
    }

    /**
     * Maps the raw response body to DealFormSelectables with the shared Gson instance. A body that
     * Gson cannot parse fails the Observable with Gson's exception.
     */
    public static class SetupSelectables implements Func1<String, DealFormSelectables> {
        final ApiCache cache;

        public SetupSelectables(ApiCache cache) { this.cache = cache; }

        @Override
        public DealFormSelectables call(String body) {
            return parseSelectables(body);
        }

        public DealFormSelectables parseSelectables(String body) {
            return GsonFactory.getGson().fromJson(body, DealFormSelectables.class);
        }
    }
}
