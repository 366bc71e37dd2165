/*
 * Handles a choice from the walletable select box: the chosen walletable becomes the view model's
 * selection, and its name is written into the walletable input field.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;

class CreateInvoiceManualPaymentFragment$10 extends SelectBoxWindow.OnItemClickListener<Walletable> {
    CreateInvoiceManualPaymentFragment$10(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public void onItemSelected(Walletable walletable) {
        fragment.viewModel.setSelectedWalletable(walletable);
        fragment.settlementWalletableInput.setText(walletable.getName());
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
