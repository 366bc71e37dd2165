/*
 * Turns a touch on the walletable input into opening the walletable select box.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.MotionEvent;
import android.view.View;

import jp.co.eltafen.eltafen.utils.KeyboardUtils;

class CreateInvoiceManualPaymentFragment$4 implements View.OnTouchListener {
    CreateInvoiceManualPaymentFragment$4(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up action does anything; returning true for every action consumes the
        // events, so the field's own touch handling does not run.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.showWalletableSelectBox();
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.toggleKeyboard(fragment.getActivity(), v);
        }
        return true;
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
