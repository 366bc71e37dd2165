/*
 * Click listener for the plan name label; each click calls showPlanSubscriptionView, which ignores
 * it unless the company is known and uncharged.
 */
package jp.co.eltafen.eltafen.activities.base;

import android.view.View;

final class BaseActivityWithDrawerLayout$$ViewInjector$2 implements View.OnClickListener {
  final BaseActivityWithDrawerLayout target;

  BaseActivityWithDrawerLayout$$ViewInjector$2(BaseActivityWithDrawerLayout target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.showPlanSubscriptionView();
  }
}
