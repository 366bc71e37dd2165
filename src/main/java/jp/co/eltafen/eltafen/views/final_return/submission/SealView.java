/*
 * Seal step panel with a help link, shown for every step except 2; the base constructor sets
 * viewModel and activity before this one inflates the layout and binds the click.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.tools.IntentBuilder;

public class SealView extends SubmissionPartialStepView {
    public SealView(FragmentActivity activity) {
        this(activity, null);
    }

    public SealView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        inflate(activity, 2130968756, this);
        // This must come after inflate, because binding looks the help control up among the
        // children that inflate has just added.
        ButterKnife.inject(this);
    }

    public void openHelp() {
        activity.startActivity(IntentBuilder.fromUrl(viewModel.getHankoHelpUrl()).build());
    }

    @Override
    public void onStepChanged(int newStep) {
        // Hidden when step 2 (e-Tax) is selected
        setVisibility(newStep == 2 ? GONE : VISIBLE);
    }

}
