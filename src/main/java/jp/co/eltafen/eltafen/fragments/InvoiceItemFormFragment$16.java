/*
 * Receives each total produced by the combined price, quantity and tax stream, stores it as both
 * the extra and the discount amount in the view model, and shows it in the VAT field.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceItemFormFragment$16 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$16(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object newAmount)
    {
        onAmountComputed((Long) newAmount);
    }

    public void onAmountComputed(Long newAmount)
    {
        fragment.viewModel.setExtraAmount(newAmount.longValue());
        fragment.viewModel.setDiscountAmount(newAmount.longValue());
        fragment.vatInput.setText(String.valueOf(newAmount));
    }
}
