package jp.co.eltafen.eltafen.fragments.final_return;

import jp.co.eltafen.eltafen.activities.final_return.AfterStepActivity;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;

import rx.observers.EmptyObserver;

class SubmissionStepFragment$6 extends EmptyObserver {
    SubmissionStepFragment$6(final SubmissionStepFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onNext(Object o) {
        // The cast is to Void because the zip function in finishSubmission returns null, so the
        // emission only signals that both requests finished.
        openAfterStep((Void)o);
    }

    public void openAfterStep(Void result) {
        ApsalarTracker.trackEvent("step_from_submission_to_after");
        // This runs only when both zipped requests have emitted without error.
        fragment.startActivity(IntentBuilder.create(fragment.getActivity(), AfterStepActivity.class).build());
    }

    final SubmissionStepFragment fragment;
}
