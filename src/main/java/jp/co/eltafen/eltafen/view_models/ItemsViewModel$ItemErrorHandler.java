/*
 * Clears the loading flag when an item request fails, so the next fetchItems call sends a request
 * instead of returning an empty stream.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Action1;

class ItemsViewModel$ItemErrorHandler implements Action1 {

    @Override
    public void call(Object obj) {
        handleError((Throwable) obj);
    }

    final ItemsViewModel viewModel;

    ItemsViewModel$ItemErrorHandler(ItemsViewModel itemsviewmodel) {
        this.viewModel = itemsviewmodel;
    }

    public void handleError(Throwable e) {
        viewModel.loading = false;
    }

}
