/*
 * Subscriber on the quantity field's text; the text is parsed as a double and stored through
 * setTotal, the value the negative-flag handler saves and restores.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.utils.NumberUtils;

import rx.functions.Action1;

class InvoiceItemFormFragment$5 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$5(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object total)
    {
        setQuantity((String) total);
    }

    public void setQuantity(String total)
    {
        fragment.viewModel.setTotal(NumberUtils.parseDouble(total));
    }
}
