/*
 * Upgrade-dialog callback: on confirmation it calls refresh on the view, then starts
 * PlanSubscriptionActivity. It passes the viewModel's current plan and SubmissionStepActivity as
 * the class to return to, both as serializable extras under the keys current_plan and
 * return_to_class.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import jp.co.eltafen.eltafen.activities.PlanSubscriptionActivity;
import jp.co.eltafen.eltafen.activities.final_return.SubmissionStepActivity;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

class PrepareDocumentView$4 implements DialogUtils$DialogCallbacks {
  final PrepareDocumentView owner;

  PrepareDocumentView$4(PrepareDocumentView owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirmed() {
    owner.refresh();
    owner.activity.startActivity(IntentBuilder.create(owner.activity, PlanSubscriptionActivity.class)
        .putSerializable("current_plan", owner.viewModel.getCurrentPlan())
        .putSerializable("return_to_class", SubmissionStepActivity.class)
        .build());
  }
}
