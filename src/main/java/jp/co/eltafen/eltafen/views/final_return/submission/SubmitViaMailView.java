/*
 * Mailing step panel: it only inflates its layout and binds no views, and onStepChanged shows it
 * for step 1, the mailing choice, and hides it with GONE for any other step.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

public class SubmitViaMailView extends SubmissionPartialStepView {

    public SubmitViaMailView(FragmentActivity activity) {
        this(activity, null);
    }

    public SubmitViaMailView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        inflate(activity, 2130968761, this);
    }

    public
    @Override
    void onStepChanged(int newStep) {
        setVisibility(newStep == 1 ? VISIBLE : GONE);
    }
}
