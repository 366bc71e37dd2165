/*
 * Forwards each row click in the items list to ItemsFragment.handleItemClick, passing the
 * AdapterView and position and dropping the clicked view and row id.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.AdapterView;

final class ItemsFragment$$ViewInjector$1 implements AdapterView.OnItemClickListener {
    final ItemsFragment fragment;

    ItemsFragment$$ViewInjector$1(ItemsFragment itemsFragment) {
        this.fragment = itemsFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.handleItemClick(adapterView, position);
    }
}
