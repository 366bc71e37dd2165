/*
 * Subscriber on the title subject that refreshes the item field; it reads the title back from the
 * view model instead of using the emitted string.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceItemFormFragment$14 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$14(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object title)
    {
        updateItemName((String) title);
    }

    public void updateItemName(String title)
    {
        fragment.itemInput.setText(fragment.viewModel.getTitle());
    }
}
