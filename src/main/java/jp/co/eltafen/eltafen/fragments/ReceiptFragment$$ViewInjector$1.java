/*
 * Click listener that sends every click on the view it is attached to into
 * ReceiptFragment.onClickCreateDealButton, whichever view was clicked.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class ReceiptFragment$$ViewInjector$1 implements View.OnClickListener {
    final ReceiptFragment fragment;

    ReceiptFragment$$ViewInjector$1(ReceiptFragment receiptFragment) {
        this.fragment = receiptFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClickCreateDealButton();
    }
}
