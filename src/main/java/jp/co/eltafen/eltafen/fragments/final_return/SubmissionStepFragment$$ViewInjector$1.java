/*
 * Click listener that forwards every click on its view to the fragment's finishSubmission, which
 * completes the submission and then opens the next screen.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.view.View;

final class SubmissionStepFragment$$ViewInjector$1 implements android.view.View.OnClickListener {
    SubmissionStepFragment$$ViewInjector$1(final jp.co.eltafen.eltafen.fragments.final_return.SubmissionStepFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishSubmission();
    }

    final SubmissionStepFragment fragment;
}
