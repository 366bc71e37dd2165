/*
 * Observer for the current-plan fetch. For each plan emitted, it records the "choice_basic_plan"
 * tracking event and starts PlanSubscriptionActivity.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;

import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.PlanSubscriptionActivity;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;

import rx.observers.EmptyObserver;

class PlanChoiceFragment$1 extends EmptyObserver<CurrentPlan> {
  final PlanChoiceFragment fragment;

  PlanChoiceFragment$1(PlanChoiceFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onNext(CurrentPlan plan) {
    launchBasicPlanSubscription(plan);
  }

  public void launchBasicPlanSubscription(CurrentPlan plan) {
    ApsalarTracker.trackEvent("choice_basic_plan");
    // The plan and HomeActivity.class go in as Serializable extras under "current_plan" and
    // "return_to_class".
    Intent intent = IntentBuilder.create(fragment.getActivity(), PlanSubscriptionActivity.class).putSerializable("current_plan", plan).putSerializable("return_to_class", HomeActivity.class).build();
    // setFlags replaces any flags the builder may already have set on the intent.
    intent.setFlags(335544320);
    fragment.startActivity(intent);
  }
}
