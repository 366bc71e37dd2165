/*
 * Click listener that ignores the clicked view and calls startWalletables on the footer passed to
 * its constructor.
 */
package jp.co.eltafen.eltafen.views;

import android.view.View;

final class CreateInvoicePaymentListFooter$$ViewInjector$2 implements View.OnClickListener {
  final CreateInvoicePaymentListFooter footer;

  CreateInvoicePaymentListFooter$$ViewInjector$2(CreateInvoicePaymentListFooter footer) {
    this.footer = footer;
  }

  @Override public void onClick(View view) {
    footer.startWalletables();
  }
}
