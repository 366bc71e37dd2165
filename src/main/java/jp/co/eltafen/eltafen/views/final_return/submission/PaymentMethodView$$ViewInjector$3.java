/*
 * Click listener on the bank teller container that passes the clicked view to onMethodClicked,
 * which maps that id to payment method index 2.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.view.View;

final class PaymentMethodView$$ViewInjector$3 implements View.OnClickListener {
  final PaymentMethodView paymentMethodView;

  PaymentMethodView$$ViewInjector$3(PaymentMethodView paymentMethodView) {
    this.paymentMethodView = paymentMethodView;
  }

  @Override
  public void onClick(View view) {
    paymentMethodView.onMethodClicked(view);
  }
}
