/*
 * Forwards a click on its view to the fragment's attachReceipt. CreateDealFragment$$ViewInjector
 * attaches it to the attach_receipt_button view.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class CreateDealFragment$$ViewInjector$2 implements View.OnClickListener {
    final CreateDealFragment target;

    CreateDealFragment$$ViewInjector$2(CreateDealFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.attachReceipt();
    }
}
