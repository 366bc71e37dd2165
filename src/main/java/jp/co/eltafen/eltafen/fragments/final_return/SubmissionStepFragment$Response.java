package jp.co.eltafen.eltafen.fragments.final_return;

import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.SubmissionStepSummary;

/**
 * Summary and plan are set only in the constructor and never change afterwards.
 */
public class SubmissionStepFragment$Response {
    public SubmissionStepFragment$Response(final SubmissionStepFragment fragment, SubmissionStepSummary summary, CurrentPlan currentPlan)
    {
        this.fragment = fragment;
        this.summary = summary;
        plan = currentPlan;
    }

    public SubmissionStepSummary getSummary() {
        return summary;
    }

    public CurrentPlan getPlan() {
        return plan;
    }


    final SubmissionStepFragment fragment;
    private SubmissionStepSummary summary;
    private CurrentPlan plan;
}
