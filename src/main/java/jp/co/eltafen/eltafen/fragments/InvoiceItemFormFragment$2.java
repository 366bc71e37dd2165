/*
 * Click listener on the form's wrapper layout; a tap on the background hides the soft keyboard,
 * using the clicked view for the call.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import jp.co.eltafen.eltafen.utils.KeyboardUtils;

class InvoiceItemFormFragment$2 implements View.OnClickListener
{
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$2(InvoiceItemFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        KeyboardUtils.hideKeyboard(fragment.getActivity(), v);
    }
}
