package jp.co.eltafen.eltafen.fragments.final_return;

import jp.co.eltafen.eltafen.models.FinalReturnProgresses;
import jp.co.eltafen.eltafen.models.SubmissionStepSummary;

import rx.functions.Func2;

/**
 * Returns Void, so SubmissionStepFragment$6 learns that the work completed without receiving any
 * data.
 */
class SubmissionStepFragment$7
  implements Func2<SubmissionStepSummary, FinalReturnProgresses, Void>
{
  SubmissionStepFragment$7(SubmissionStepFragment fragment)
  {
    this.fragment = fragment;
  }

  // Only waits for both requests to finish; their results are not needed.
  @Override
  public Void call(SubmissionStepSummary summary, FinalReturnProgresses progresses) {
    return null;
  }

  final SubmissionStepFragment fragment;
}
