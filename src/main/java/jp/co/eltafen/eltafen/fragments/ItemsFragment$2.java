/*
 * Scroll listener that calls loadMoreItems when AbsScrollListener reports onReachBottom;
 * loadMoreItems itself skips the fetch unless the view model reports more items.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.views.widgets.AbsScrollListener;

class ItemsFragment$2
        extends AbsScrollListener
{
    final ItemsFragment fragment;

    ItemsFragment$2(ItemsFragment itemsFragment)
    {
        this.fragment = itemsFragment;
    }

    @Override
    public void onReachBottom()
    {
        this.fragment.loadMoreItems();
    }
}
