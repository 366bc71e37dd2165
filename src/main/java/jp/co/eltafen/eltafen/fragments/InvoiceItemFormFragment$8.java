/*
 * Checkbox listener that passes each check state to the view model's setNegative; the layout is
 * not touched here.
 */
package jp.co.eltafen.eltafen.fragments;

import android.widget.CompoundButton;

class InvoiceItemFormFragment$8 implements CompoundButton.OnCheckedChangeListener
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$8(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
    {
        fragment.viewModel.setNegative(checked);
    }
}
