/*
 * Click listener that forwards every click on its view to the invoices fragment's
 * onAddButtonClick, which opens the document type dialog.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class InvoicesFragment$$ViewInjector$1 implements View.OnClickListener {
  InvoicesFragment$$ViewInjector$1(InvoicesFragment target) {
    this.target = target;
  }

  final InvoicesFragment target;

  @Override
  public void onClick(View view) {
      target.onAddButtonClick();
  }
}
