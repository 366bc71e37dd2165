package jp.co.eltafen.eltafen.fragments.final_return;

import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.SubmissionStepSummary;

import rx.functions.Func2;

class SubmissionStepFragment$2
  implements Func2<SubmissionStepSummary, CurrentPlan, SubmissionStepFragment$Response>
{
  SubmissionStepFragment$2(SubmissionStepFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Called with one summary and one plan. It packs them into a single Response so that one
   * observer can handle both.
   */
  @Override
  public SubmissionStepFragment$Response call(SubmissionStepSummary summary, CurrentPlan plan) { return new SubmissionStepFragment$Response(fragment, summary, plan); }

  final SubmissionStepFragment fragment;
}
