package jp.co.eltafen.eltafen.fragments.final_return;

import android.view.View;

import rx.observers.EmptyObserver;

class SubmissionStepFragment$4 extends EmptyObserver {
    SubmissionStepFragment$4(final SubmissionStepFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onNext(Object o) {
        hideView((View)o);
    }

    /**
     * 8 is View.GONE, the same state hideViews uses. The view is hidden and takes no layout space.
     */
    public void hideView(View view) {
        view.setVisibility(8);
    }

    final SubmissionStepFragment fragment;
}
