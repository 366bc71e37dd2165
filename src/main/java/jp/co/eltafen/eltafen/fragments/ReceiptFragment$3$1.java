/*
 * Observer for the receipt deletion that, on completion, closes the host activity with result code
 * -1 and an empty Intent; if the fragment no longer has an activity it does nothing.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;

import rx.observers.EmptyObserver;

class ReceiptFragment$3$1 extends EmptyObserver<String> {
    final ReceiptFragment$3 callbacks;

    ReceiptFragment$3$1(ReceiptFragment$3 callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onCompleted() {
        if (this.callbacks.fragment.getActivity() == null) {
            return;
        }
        this.callbacks.fragment.getActivity().setResult(-1, new Intent());
        this.callbacks.fragment.getActivity().finish();
    }
}
