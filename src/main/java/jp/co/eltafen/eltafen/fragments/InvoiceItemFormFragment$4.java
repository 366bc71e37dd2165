/*
 * Subscriber on the unit price field's text; each string is parsed with NumberUtils.parseDouble
 * and stored through setAmount, so the view model holds a number rather than text.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.utils.NumberUtils;

import rx.functions.Action1;

class InvoiceItemFormFragment$4 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$4(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object amount)
    {
        setUnitPrice((String) amount);
    }

    public void setUnitPrice(String amount)
    {
        fragment.viewModel.setAmount(NumberUtils.parseDouble(amount));
    }
}
