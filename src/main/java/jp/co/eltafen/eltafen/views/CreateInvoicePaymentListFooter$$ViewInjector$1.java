/*
 * Click listener that ignores the clicked view and calls startManualPayment on the footer passed
 * to its constructor, on every click.
 */
package jp.co.eltafen.eltafen.views;

import android.view.View;

final class CreateInvoicePaymentListFooter$$ViewInjector$1 implements View.OnClickListener {
  final CreateInvoicePaymentListFooter footer;

  CreateInvoicePaymentListFooter$$ViewInjector$1(CreateInvoicePaymentListFooter footer) {
    this.footer = footer;
  }

  @Override public void onClick(View view) {
    footer.startManualPayment();
  }
}
