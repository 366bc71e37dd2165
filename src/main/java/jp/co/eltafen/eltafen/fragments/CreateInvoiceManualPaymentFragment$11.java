/*
 * Reacts to a successful payment registration by opening the invoice screen.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;

import jp.co.eltafen.eltafen.activities.InvoiceActivity;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.tools.IntentBuilder;

import rx.observers.EmptyObserver;

class CreateInvoiceManualPaymentFragment$11 extends EmptyObserver<Deal> {
    CreateInvoiceManualPaymentFragment$11(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public void onNext(Deal data) {
        openInvoice(data);
    }

    public void openInvoice(Deal deal) {
        // The intent is built from view-model state: the invoice id under "invoice" and, under
        // "should_animate", whether the amount is full.
        Intent intent = IntentBuilder.create(fragment.getActivity(), InvoiceActivity.class)
                .putSerializable("invoice", fragment.viewModel.getInvoice().getId())
                .putBoolean("should_animate", fragment.viewModel.isAmountFull())
                .build();

        // If an InvoiceActivity is already in the task, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);

    }

    final CreateInvoiceManualPaymentFragment fragment;

}
