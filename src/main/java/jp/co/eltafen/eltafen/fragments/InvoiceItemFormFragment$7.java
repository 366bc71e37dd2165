/*
 * Applies the negative flag emitted by the view model to the layout. When it is set, the quantity
 * and unit rows are hidden, the current quantity is saved and forced to 1; when it is cleared, the
 * saved quantity is restored into the field and the rows are shown again.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceItemFormFragment$7 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$7(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object discountEnabled)
    {
        applyDiscountState((Boolean) discountEnabled);
    }

    public void applyDiscountState(Boolean discountEnabled)
    {
        if (discountEnabled)
        {
            // 8 is View.GONE; the 0 used below is View.VISIBLE.
            fragment.qtyRow.setVisibility(8);
            fragment.unitRow.setVisibility(8);
            fragment.viewModel.saveTotal();
            fragment.viewModel.setTotal(1.0);
            fragment.qtyInput.setText("1");
        }
        else
        {
            fragment.viewModel.restoreTotal();
            fragment.qtyInput.setText(fragment.viewModel.getFormattedTotal());
            fragment.qtyRow.setVisibility(0);
            fragment.unitRow.setVisibility(0);
        }

        // The unit price colour is recomputed in both branches, after the total has changed.
        fragment.unitPriceInput.setTextColor(fragment.viewModel.getTextColor(fragment.getResources()));
    }
}
