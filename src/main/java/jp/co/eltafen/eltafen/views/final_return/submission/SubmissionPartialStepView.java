/*
 * Base class for the submission step panels: it receives viewModel by injection, keeps the hosting
 * activity, and lets subclasses override onStepChanged.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.view_models.SubmissionStepViewModel;

import rx.observers.EmptyObserver;

public class SubmissionPartialStepView extends RelativeLayout {
    SubmissionStepViewModel viewModel;
    protected FragmentActivity activity;

    public SubmissionPartialStepView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        // Fills viewModel before any subclass constructor body runs, and those bodies already use
        // it.
        Injector.getComponent().inject(this);
        this.activity = activity;
    }

    protected void refresh() {
        // Starts a reload with loadSubmission(true); EmptyObserver drops every emitted value and
        // error.
        viewModel.loadSubmission(true).subscribe(new EmptyObserver<Object>());
    }

    protected void onStepChanged(int stepChanged) {
    }
}
