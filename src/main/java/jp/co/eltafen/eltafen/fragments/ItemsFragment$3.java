/*
 * Observer for a full refresh: each emitted item list replaces the adapter's rows through
 * access$5000, while errors are shown earlier by doOnError in loadItems.
 */
package jp.co.eltafen.eltafen.fragments;

import java.util.List;

import jp.co.eltafen.eltafen.models.Item;

import rx.observers.EmptyObserver;

class ItemsFragment$3
        extends EmptyObserver<List<Item>>
{
    final ItemsFragment fragment;

    ItemsFragment$3(ItemsFragment itemsFragment)
    {
        this.fragment = itemsFragment;
    }
    
    public void onNext(List<Item> items)
    {
        ItemsFragment.access$5000(this.fragment, items);
    }
}
