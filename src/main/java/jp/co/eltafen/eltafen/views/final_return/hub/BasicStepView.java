/*
 * Final-return hub card that shows a formatted progress text while its step is below 100 and the
 * tinted check mark from showCompleted at 100 or more; its button opens BasicStepActivity.
 */
package jp.co.eltafen.eltafen.views.final_return.hub;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import jp.co.eltafen.eltafen.activities.final_return.BasicStepActivity;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.ButtonUtils;

public class BasicStepView extends FinalReturnStepView {
    public BasicStepView(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void setupViews() {
        title.setText(getContext().getString(2131231356));
        description.setText(getContext().getString(2131230954));
        progressText.setVisibility(VISIBLE);
        showStepButton.setText(getContext().getString(2131230907));
    }

    @Override
    public void setProgress(int latestProgress) {
        if (latestProgress >= 100) {
            showCompleted();
        } else {
            // Hiding the check undoes an earlier showCompleted, so the card can move back from
            // completed.
            progressCheck.setVisibility(GONE);
            // The string resource is formatted with the progress value, e.g. setProgress(40)
            // passes 40 as its argument; showCompleted later hides this text again.
            progressText.setText(getContext().getString(2131231013, latestProgress));
            progressText.setVisibility(VISIBLE);
            showStepButton.setText(getContext().getString(2131230907));
            showStepButton.setTextColor(getResources().getColor(2131558595));
            ButtonUtils.setBackground(showStepButton, ContextCompat.getDrawable(getContext(), 2130837603));
        }
    }

    @Override
    public void openStepActivity() {
        Intent i = IntentBuilder.create(getContext(), BasicStepActivity.class).build();
        activity.startActivity(i);
    }
}
