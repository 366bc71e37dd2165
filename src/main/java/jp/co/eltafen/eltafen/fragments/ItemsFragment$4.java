/*
 * Observer for a page fetch: each emitted list is appended after the existing rows through
 * access$5200, unlike ItemsFragment$3, which clears the rows first.
 */
package jp.co.eltafen.eltafen.fragments;

import java.util.List;

import jp.co.eltafen.eltafen.models.Item;

import rx.observers.EmptyObserver;

class ItemsFragment$4
        extends EmptyObserver<List<Item>>
{
    final ItemsFragment fragment;

    ItemsFragment$4(ItemsFragment itemsFragment)
    {
        this.fragment = itemsFragment;
    }
    
    public void onNext(List<Item> items)
    {
        ItemsFragment.access$5200(this.fragment, items);
    }
}
