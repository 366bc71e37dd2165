/*
 * Forwards a click on the view it is attached to into the fragment's onRegisterPaymentClick, so a
 * tap registers the payment.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class CreateInvoiceManualPaymentFragment$$ViewInjector$1 implements View.OnClickListener {
    final CreateInvoiceManualPaymentFragment fragment;

    CreateInvoiceManualPaymentFragment$$ViewInjector$1(CreateInvoiceManualPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRegisterPaymentClick();

    }
}
