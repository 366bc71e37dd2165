/*
 * Turns a click on the cancel button into a call to the fragment's cancelSubscription, which
 * records an event and closes the activity.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class ConfirmPlanSubscriptionFragment$$ViewInjector$2 implements View.OnClickListener {
  final ConfirmPlanSubscriptionFragment fragment;

  ConfirmPlanSubscriptionFragment$$ViewInjector$2(ConfirmPlanSubscriptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.cancelSubscription();
  }
}
