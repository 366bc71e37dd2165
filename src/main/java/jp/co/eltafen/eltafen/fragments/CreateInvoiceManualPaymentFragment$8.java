/*
 * Receives the combined validity of the date and amount inputs and enables or disables
 * registration through setRegisterEnabled.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class CreateInvoiceManualPaymentFragment$8 implements Action1<Boolean> {
    CreateInvoiceManualPaymentFragment$8(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public void call(Boolean valid) {
        onValidityChanged(valid);
    }

    void onValidityChanged(Boolean valid) {
        fragment.setRegisterEnabled(valid);
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
