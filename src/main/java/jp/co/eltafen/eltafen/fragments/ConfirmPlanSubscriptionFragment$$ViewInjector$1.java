/*
 * Turns a click on the pay button into a call to the fragment's submitPayment, which starts the
 * checkout request.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class ConfirmPlanSubscriptionFragment$$ViewInjector$1 implements View.OnClickListener {
  final ConfirmPlanSubscriptionFragment fragment;

  ConfirmPlanSubscriptionFragment$$ViewInjector$1(ConfirmPlanSubscriptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.submitPayment();
  }
}
