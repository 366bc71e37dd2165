/*
 * Subscriber on the description field's text; each emitted string is stored as the view model's
 * description, which onCreateOptionsMenu later reads.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceItemFormFragment$3 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$3(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object desc)
    {
        setDescription((String) desc);
    }

    public void setDescription(String desc)
    {
        fragment.viewModel.setDescription(desc);
    }
}
