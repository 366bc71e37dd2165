/*
 * Forwards a click on its view to the fragment's removeReceipt. CreateDealFragment$$ViewInjector
 * attaches it to the remove_receipt_button view.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class CreateDealFragment$$ViewInjector$3 implements View.OnClickListener {
    final CreateDealFragment target;

    CreateDealFragment$$ViewInjector$3(CreateDealFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.removeReceipt();
    }
}
