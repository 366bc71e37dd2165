/*
 * Click listener that the injector installs on the inner delete view; each click calls the
 * fragment's onDeleteButtonClick, which ends the screen with a delete result.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class InvoiceItemFormFragment$$ViewInjector$1 implements View.OnClickListener {
    final InvoiceItemFormFragment fragment;

    InvoiceItemFormFragment$$ViewInjector$1(InvoiceItemFormFragment invoiceItemFormFragment) {
        this.fragment = invoiceItemFormFragment;
    }

    @Override public void onClick(View view) {
        fragment.onDeleteButtonClick();
    }
}
