/*
 * Final-return hub card that sets its title, description and button label, shows its check mark
 * and hides the next arrow, and opens AfterStepActivity when its button is tapped. setProgress
 * switches between the completed style from showCompleted and a not-completed style that undoes
 * it.
 */
package jp.co.eltafen.eltafen.views.final_return.hub;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import jp.co.eltafen.eltafen.activities.final_return.AfterStepActivity;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.ButtonUtils;

public class AfterStepView extends FinalReturnStepView {
    public AfterStepView(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void setupViews() {
        title.setText(getContext().getString(2131231355));
        description.setText(getContext().getString(2131230953));
        progressCheck.setVisibility(VISIBLE);
        // INVISIBLE hides the arrow but keeps its space in the layout.
        nextArrow.setVisibility(INVISIBLE);
        showStepButton.setText(getContext().getString(2131230903));
    }

    @Override
    public void setProgress(int latestProgress) {
        if (latestProgress >= 100) {
            showCompleted();
        } else {
            // Removes the tint that showCompleted applies, so a card that falls below 100 after
            // completion looks not completed again; the check itself stays visible.
            progressCheck.clearColorFilter();
            showStepButton.setText(getContext().getString(2131230903));
            showStepButton.setTextColor(getResources().getColor(2131558595));
            ButtonUtils.setBackground(showStepButton, ContextCompat.getDrawable(getContext(), 2130837603));
        }
    }

    @Override
    public void openStepActivity() {
        Intent i = IntentBuilder.create(getContext(), AfterStepActivity.class).build();
        // The host activity starts the step screen, since the card itself is only a view.
        activity.startActivity(i);
    }
}
