/*
 * Refresh observer that shows or hides the no-invoices balloon on each emitted emptiness flag; the
 * fragment subscribes it to the view model's refresh stream.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.observers.EmptyObserver;

class InvoicesFragment$1 extends EmptyObserver<Boolean> {

final InvoicesFragment fragment;

InvoicesFragment$1(final InvoicesFragment fragment) {
    this.fragment = fragment;
}

@Override
public void onNext(final Boolean isEmpty) {
    this.updateNoInvoicesVisibility(isEmpty);
}

public void updateNoInvoicesVisibility(final Boolean isEmpty) {
    int noInvoicesVisibility;
    // isEmpty is unboxed here, so a null emission throws a NullPointerException.
    if (isEmpty) {
        noInvoicesVisibility = 0;
    }
    else {
        noInvoicesVisibility = 8;
    }
    this.fragment.noInvoicesBalloon.setVisibility(noInvoicesVisibility);
}
}
