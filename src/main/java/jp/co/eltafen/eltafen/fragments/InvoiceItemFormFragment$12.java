/*
 * Subscriber on the view model's tax subject that writes the emitted tax's name into the tax
 * field; a null emission leaves the text unchanged.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.models.Tax;

import rx.functions.Action1;

class InvoiceItemFormFragment$12 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$12(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object presetTax)
    {
        onTaxPreset((Tax) presetTax);
    }

    public void onTaxPreset(Tax preset)
    {
        if (preset != null)
        {
            fragment.taxInput.setText(preset.getName());
        }
    }
}
