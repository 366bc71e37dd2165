/*
 * Subscriber for the view model's walletable subject: each walletable it emits has its name
 * written into the walletable input field, keeping the field in step with the selection.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.models.Walletable;

import rx.functions.Action1;

class CreateInvoiceManualPaymentFragment$3 implements Action1<Walletable> {
    CreateInvoiceManualPaymentFragment$3(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public void call(Walletable walletable) {
        displayWalletableName(walletable);
    }

    public void displayWalletableName(Walletable walletable) {
        fragment.settlementWalletableInput.setText(walletable.getName());
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
