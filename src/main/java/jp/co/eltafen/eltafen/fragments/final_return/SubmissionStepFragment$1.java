package jp.co.eltafen.eltafen.fragments.final_return;

import rx.observers.EmptyObserver;

class SubmissionStepFragment$1 extends EmptyObserver {
    SubmissionStepFragment$1(final SubmissionStepFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onNext(Object  o) {
        // The cast holds because the zip function in onResume emits only Response objects.
        handleResponse((SubmissionStepFragment$Response ) o);
    }

    public void handleResponse(SubmissionStepFragment$Response  response) {
        fragment.submissionStepViewModel.setResponse(response);
        fragment.refreshSteps();
    }

    final SubmissionStepFragment fragment;
}
