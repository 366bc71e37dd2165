/*
 * Observes the loading of selectable data and, on each emitted value, has the fragment rebuild its
 * header, listeners and defaults through refresh; the Boolean itself is not used.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.observers.EmptyObserver;

class CreateInvoiceManualPaymentFragment$1 extends EmptyObserver<Boolean> {
    CreateInvoiceManualPaymentFragment$1(CreateInvoiceManualPaymentFragment arg0) {
        this.fragment = arg0;
    }

    @Override
    public void onNext(Boolean data) {
        onDataLoaded(data);
    }

    public void onDataLoaded(Boolean data) {
        fragment.refresh();
    }

    final CreateInvoiceManualPaymentFragment fragment;

}
