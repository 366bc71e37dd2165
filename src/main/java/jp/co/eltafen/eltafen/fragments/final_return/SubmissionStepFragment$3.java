package jp.co.eltafen.eltafen.fragments.final_return;

import rx.observers.EmptyObserver;

class SubmissionStepFragment$3 extends EmptyObserver {
    SubmissionStepFragment$3(final SubmissionStepFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onNext(Object o) {
        handleProgress((Integer)o);
    }

    /**
     * Takes each progress value from the view model's progress subject and passes it to every step
     * view.
     */
    public void handleProgress(Integer progress) {
        fragment.updateStepStates(progress);
    }

    final SubmissionStepFragment fragment;
}
