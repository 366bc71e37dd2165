/*
 * Reacts to each account item the view model emits by showing its name and, except on the first
 * emission for an existing form, fetching matching taxes through fetchDefaultAccountItem.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.models.AccountItem;

import rx.functions.Action1;

class InvoiceItemFormFragment$10 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$10(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object selectedItem)
    {
        onAccountItemSelected((AccountItem) selectedItem);
    }

    public void onAccountItemSelected(AccountItem accountItem)
    {
        if (accountItem != null)
        {
            fragment.accountItemInput.setText(accountItem.getName());

            // Skip the fetch only for the first emission of an already existing item
            if ((fragment.firstLoad && fragment.isNewForm) || (!fragment.firstLoad))
            {
                fragment.fetchDefaultAccountItem();
            }

            // firstLoad is cleared only on a non-null item, so null emissions leave the
            // first-emission skip pending.
            if (fragment.firstLoad)
            {
                fragment.firstLoad = false;
            }
        }
    }
}
