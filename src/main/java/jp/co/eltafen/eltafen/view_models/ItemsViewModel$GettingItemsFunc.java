/*
 * Turns a raw JSON page of items into its item list and advances the owning view model's paging
 * state. fetchItems installs it after its generation filter, so it only sees responses from the
 * current refresh round.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.Gson;

import java.util.List;

import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.ItemList;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class ItemsViewModel$GettingItemsFunc implements Func1 {

    final ItemsViewModel viewModel;

    ItemsViewModel$GettingItemsFunc(ItemsViewModel itemsviewmodel) {
        this.viewModel = itemsviewmodel;
    }

    public List<Item> parseItems(String s) {
        Gson gson = GsonFactory.getGson();
        viewModel.itemList = gson.fromJson(s, ItemList.class);
        ItemsViewModel itemsviewmodel = viewModel;
        // Advances by 20, the same page size fetchItems sends as the limit, so the next request
        // starts right after this page.
        itemsviewmodel.offset = itemsviewmodel.offset + 20;
        viewModel.loading = false;
        return viewModel.itemList.getItems();
    }

    @Override
    public Object call(Object obj) {
        return parseItems((String) obj);
    }

}
