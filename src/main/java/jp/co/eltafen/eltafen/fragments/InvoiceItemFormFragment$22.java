/*
 * Subscriber for the taxes fetched after an account item change: a non-null result becomes the
 * view model's tax, and a null result is dropped.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.models.Tax;

import rx.functions.Action1;

class InvoiceItemFormFragment$22 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$22(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object selectedTax)
    {
        onTaxSelected((Tax) selectedTax);
    }

    public void onTaxSelected(Tax tax)
    {
        if (tax != null)
        {
            fragment.viewModel.setTax(tax);
        }
    }
}
