/*
 * Pages through items from the server, 20 at a time. fetchItems sends the current offset and page
 * size, and the attached parser stores the page and advances the offset. refresh resets paging and
 * bumps a generation counter, so responses from an earlier round are dropped. The loading flag
 * blocks overlapping fetches and is cleared by the parser, the error handler or refresh.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.ItemList;

import rx.Observable;
import rx.functions.Func1;

public class ItemsViewModel {

    ApiClient apiClient;

    ItemList itemList;
    int offset = 0;
    private final int pageSize = 20;
    boolean loading = false;
    /**
     * Incremented by each refresh. Each request captures the value it started under and passes
     * only responses that still match it.
     */
    int generation = 0;

    public ItemsViewModel() {
        Injector.getComponent().inject(this);
    }

    public Observable<List<Item>> refresh() {
        offset = 0;
        itemList = null;
        generation++;
        // Cleared here so the fetch below is not turned away by a request still running from the
        // old round.
        loading = false;
        return fetchItems();
    }

    public Observable<List<Item>> fetchItems() {
        // While a page is in flight no second request is made, so the same offset is never
        // requested twice. A refresh starts anew and the earlier response is dropped.
        if (loading) {
            return Observable.empty();
        }
        loading = true;
        final int requestGeneration = generation;

        JsonObject params = new JsonObject();
        params.addProperty("offset", Integer.toString(offset));
        params.addProperty("limit", Integer.toString(pageSize));
        return apiClient.requestWithAuth(0, "/api/p/items.json", params)
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object response) {
                        return requestGeneration == generation;
                    }
                })
                .map(new ItemsViewModel$GettingItemsFunc(this))
                .doOnError(new ItemsViewModel$ItemErrorHandler(this));
    }

    public boolean hasMore() {
        // itemList holds only the latest page, whose total is compared with the offset already
        // advanced past it. For example, a total of 45 gives true at offsets 20 and 40 and false
        // at 60. It is false until the first page arrives.
        return itemList != null && itemList.getInfo().getTotal() > offset;
    }

}
