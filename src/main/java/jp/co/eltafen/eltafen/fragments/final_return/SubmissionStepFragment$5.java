package jp.co.eltafen.eltafen.fragments.final_return;

import android.view.View;

import rx.observers.EmptyObserver;

class SubmissionStepFragment$5 extends EmptyObserver {
    SubmissionStepFragment$5(final SubmissionStepFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onNext(Object o) {
        showView((View)o);
    }

    /**
     * 0 is View.VISIBLE, which undoes what SubmissionStepFragment$4 sets.
     */
    public void showView(View view) {
        view.setVisibility(0);
    }

    final SubmissionStepFragment fragment;
}
