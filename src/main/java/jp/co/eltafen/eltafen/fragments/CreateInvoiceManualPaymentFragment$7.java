/*
 * Receives each text change of the amount input and passes the raw string to the view model as the
 * amount text.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class CreateInvoiceManualPaymentFragment$7 implements Action1<String> {
    CreateInvoiceManualPaymentFragment$7(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public void call(String s) {
        onAmountChanged(s);
    }

    void onAmountChanged(String amountText) {
        fragment.viewModel.setAmountText(amountText);
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
