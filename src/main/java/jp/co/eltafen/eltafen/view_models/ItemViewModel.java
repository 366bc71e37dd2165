package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * One item: creates it, or updates and deletes the item set with setItem. A null item means a new
 * one is being created.
 */
public class ItemViewModel {

    ApiClient apiClient;

    private Item item;

    public ItemViewModel() {
        Injector.getComponent().inject(this);
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    /**
     * The reply is parsed into a new Item.
     */
    public Observable<Item> createItem(String name) {
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        return apiClient.requestWithAuth(1, "/api/p/items.json", params)
                .map(parseItem());
    }

    /**
     * Sends the name currently on the item; callers change it with Item.setName first. Without an
     * item there is no id for the URL, so no request is made.
     */
    public Observable<Item> updateItem() {
        if (item == null) {
            return Observable.empty();
        }

        JsonObject params = new JsonObject();
        params.addProperty("name", item.getName());
        return apiClient.requestWithAuth(2, "/api/p/items/" + item.getId() + ".json", params)
                .map(parseItem());
    }

    /**
     * Yields TRUE once the server has deleted the item, whatever the reply holds.
     */
    public Observable<Boolean> deleteItem() {
        if (item == null) {
            return Observable.empty();
        }

        return apiClient.requestWithAuth(3, "/api/p/items/" + item.getId() + ".json", null)
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String response) {
                        return Boolean.TRUE;
                    }
                });
    }

    private Func1<String, Item> parseItem() {
        return new Func1<String, Item>() {
            @Override
            public Item call(String response) {
                return GsonFactory.getGson().fromJson(response, Item.class);
            }
        };
    }
}
