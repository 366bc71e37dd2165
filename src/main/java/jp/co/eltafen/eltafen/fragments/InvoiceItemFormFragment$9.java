/*
 * Subscriber on the VAT field's text; the text is parsed as an int, widened to long and stored as
 * the view model's discount amount.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.utils.NumberUtils;

import rx.functions.Action1;

class InvoiceItemFormFragment$9 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$9(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object amount)
    {
        setVatAmount((String) amount);
    }

    public void setVatAmount(String amount)
    {
        fragment.viewModel.setDiscountAmount((long) NumberUtils.parseInt(amount));
    }
}
