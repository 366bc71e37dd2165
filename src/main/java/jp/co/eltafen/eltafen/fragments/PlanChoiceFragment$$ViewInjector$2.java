/*
 * Click listener that sends every click on the view it is attached to into chooseTrialPlan on the
 * fragment it was built with.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class PlanChoiceFragment$$ViewInjector$2 implements View.OnClickListener {
  final PlanChoiceFragment target;

  PlanChoiceFragment$$ViewInjector$2(PlanChoiceFragment fragment) {
      target = fragment;
  }

  @Override
  public void onClick(
    View view
  ) {
    target.chooseTrialPlan();
  }
}
