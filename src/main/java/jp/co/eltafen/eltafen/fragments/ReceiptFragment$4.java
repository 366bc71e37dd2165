/*
 * Observer for a single deal fetch that opens DealActivity for the fetched deal, passing it under
 * the "deal" key with request code 301, so ReceiptFragment.onActivityResult can update the list
 * when that screen returns.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;

import jp.co.eltafen.eltafen.activities.DealActivity;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.tools.IntentBuilder;

import rx.observers.EmptyObserver;

class ReceiptFragment$4 extends EmptyObserver {
    final ReceiptFragment fragment;

    ReceiptFragment$4(ReceiptFragment receiptFragment) {
        this.fragment = receiptFragment;
    }

    @Override
    public void onNext(Object value) {
        this.openDeal(((Deal) value));
    }

    public void openDeal(Deal deal) {
        // The fetch finishes asynchronously; a support Fragment that is no longer added cannot
        // start an activity, so in that case the result is dropped.
        if(!this.fragment.isAdded()) {
            return;
        }
        Intent intent = IntentBuilder.create(this.fragment.getActivity(), DealActivity.class)
                                     .putSerializable("deal", deal).build();
        this.fragment.startActivityForResult(intent, 301);
    }
}
