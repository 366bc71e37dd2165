/*
 * Subscriber on the unit field's text; each string is stored unchanged with setMemo, the value
 * populateForm reads back into this field.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceItemFormFragment$6 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$6(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object unit)
    {
        setUnit((String) unit);
    }

    public void setUnit(String unit)
    {
        fragment.viewModel.setMemo(unit);
    }
}
