/*
 * Click listener for the floating action button; it calls editItem through access$5100 with a null
 * item, so CreateItemActivity starts without one.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

class ItemsFragment$1
        implements View.OnClickListener
{
    final ItemsFragment fragment;

    ItemsFragment$1(ItemsFragment itemsFragment)
    {
        this.fragment = itemsFragment;
    }
    
    public void onClick(View view)
    {
        ItemsFragment.access$5100(this.fragment, null);
    }
}
