/*
 * Subscriber for the selectables load started in onResume: on a true result it wires every
 * listener first and then fills the form from the view model.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceItemFormFragment$1 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$1(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object loaded)
    {
        handleLoaded((Boolean) loaded);
    }

    public void handleLoaded(Boolean loaded)
    {
        if (loaded)
        {
            fragment.bindListeners();
            fragment.populateForm();
        }
    }
}
