/*
 * Final-return hub card that shows its title, description, check mark and button from the start
 * and opens PreviewStepActivity when tapped. setProgress applies showCompleted at 100 or more, and
 * otherwise removes the check's tint and restores the not-completed button colour and background.
 */
package jp.co.eltafen.eltafen.views.final_return.hub;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import jp.co.eltafen.eltafen.activities.final_return.PreviewStepActivity;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.ButtonUtils;

public class PreviewStepView extends FinalReturnStepView {
    public PreviewStepView(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void setupViews() {
        title.setText(getContext().getString(2131231357));
        description.setText(getContext().getString(2131230959));
        progressCheck.setVisibility(VISIBLE);
        showStepButton.setText(getContext().getString(2131230904));
    }

    @Override
    public void setProgress(int latestProgress) {
        if (latestProgress >= 100) {
            showCompleted();
        } else {
            progressCheck.clearColorFilter();
            // showCompleted sets this same string resource, so on this card only the button colour
            // and background change between the two states.
            showStepButton.setText(getContext().getString(2131230904));
            showStepButton.setTextColor(getResources().getColor(2131558595));
            ButtonUtils.setBackground(showStepButton, ContextCompat.getDrawable(getContext(), 2130837603));
        }
    }

    @Override
    public void openStepActivity() {
        Intent i = IntentBuilder.create(getContext(), PreviewStepActivity.class).build();
        activity.startActivity(i);
    }
}
