/*
 * Subscriber for the save-enabled stream; each Boolean goes to setSaveEnabled, which does nothing
 * until the options menu exists.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class InvoiceItemFormFragment$18 implements Action1
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$18(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object enabled)
    {
        updateSaveEnabled((Boolean) enabled);
    }

    public void updateSaveEnabled(Boolean enabled)
    {
        fragment.setSaveEnabled((boolean) enabled);
    }
}
