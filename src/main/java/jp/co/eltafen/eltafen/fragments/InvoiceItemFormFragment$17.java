/*
 * Combiner for the unit price, quantity and tax text streams: it computes the base amount from
 * price and quantity, stores it as the adjustment, and returns the view model's total.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Func3;

class InvoiceItemFormFragment$17 implements Func3<String, String, String, Long>
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$17(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public Long call(String unitPrice, String qty, String taxRate)
    {
        // The tax text only triggers a recompute; its value is not read here.
        long originalAmount = fragment.viewModel.calculateAmount(unitPrice, qty);
        fragment.viewModel.setAdjustment(originalAmount);

        return fragment.viewModel.calculateTotalAmount();
    }
}
