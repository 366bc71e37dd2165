/*
 * Confirm callback for deleting the receipt. On confirmation it runs the view model's delete of
 * the fragment's receipt with a "deleting" loading indicator lifted onto the stream and routes
 * errors to the fragment's error displayer. ReceiptFragment$3$1 then closes the screen when the
 * delete completes.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

class ReceiptFragment$3 implements DialogUtils$DialogCallbacks {
    final ReceiptFragment fragment;

    ReceiptFragment$3(ReceiptFragment receiptFragment) {
        this.fragment = receiptFragment;
    }

    @Override
    public void onConfirmed() {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(this.fragment.getActivity(), this.fragment.getString(R.string.deleting));
        this.fragment.viewModel.deleteReceipt(this.fragment.receipt).lift(indicator.asOperator()).doOnError(this.fragment.errorDisplayer.handlerFor(this.fragment.getActivity())).subscribe(new ReceiptFragment$3$1(this));
    }
}
