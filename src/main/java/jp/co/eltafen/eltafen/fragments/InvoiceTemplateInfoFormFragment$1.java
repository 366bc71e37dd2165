/*
 * Click listener that hides the soft keyboard for the clicked view through the fragment's
 * activity; the fragment attaches it to its wrapper layout.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import jp.co.eltafen.eltafen.utils.KeyboardUtils;

class InvoiceTemplateInfoFormFragment$1 implements View.OnClickListener {

final InvoiceTemplateInfoFormFragment fragment;

InvoiceTemplateInfoFormFragment$1(final InvoiceTemplateInfoFormFragment fragment) {
    this.fragment = fragment;
}

@Override
public void onClick(final View view) {
    KeyboardUtils.hideKeyboard(this.fragment.getActivity(), view);
}
}
