/*
 * Final-return hub card that shows its title, description, check mark and button and opens
 * SubmissionStepActivity when tapped. setProgress applies showCompleted at 100 or more and
 * otherwise returns the check and button to the not-completed style.
 */
package jp.co.eltafen.eltafen.views.final_return.hub;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import jp.co.eltafen.eltafen.activities.final_return.SubmissionStepActivity;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.ButtonUtils;

public class SubmissionStepView extends FinalReturnStepView {
    public SubmissionStepView(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void setupViews() {
        title.setText(getContext().getString(2131231358));
        description.setText(getContext().getString(2131230961));
        progressCheck.setVisibility(VISIBLE);
        // setProgress restores this same label below 100; showCompleted replaces it at 100 or
        // more.
        showStepButton.setText(getContext().getString(2131230911));
    }

    @Override
    public void setProgress(int latestProgress) {
        if (latestProgress >= 100) {
            showCompleted();
        } else {
            // Clearing the tint undoes showCompleted if the step falls back below 100; the check
            // stays visible as setupViews left it.
            progressCheck.clearColorFilter();
            showStepButton.setText(getContext().getString(2131230911));
            showStepButton.setTextColor(getResources().getColor(2131558595));
            ButtonUtils.setBackground(showStepButton, ContextCompat.getDrawable(getContext(), 2130837603));
        }
    }

    @Override
    public void openStepActivity() {
        Intent i = IntentBuilder.create(getContext(), SubmissionStepActivity.class).build();
        activity.startActivity(i);
    }
}
