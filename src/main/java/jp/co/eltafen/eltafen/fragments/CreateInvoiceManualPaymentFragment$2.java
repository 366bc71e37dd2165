/*
 * Toggles the soft keyboard when the fragment's wrapper layout is clicked, passing the activity
 * and the clicked view to KeyboardUtils.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import jp.co.eltafen.eltafen.utils.KeyboardUtils;

class CreateInvoiceManualPaymentFragment$2 implements View.OnClickListener {
    CreateInvoiceManualPaymentFragment$2(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.toggleKeyboard(fragment.getActivity(), v);
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
