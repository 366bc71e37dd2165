/*
 * Lets the user pick bringing, mailing or e-Tax. A tap on a row records the matching entry of
 * SubmissionStepSummary.submissionMethods in the view model and moves the check mark, and
 * onStepChanged redraws the mark from the step number. Types 0, 1 and 2 stand for the same three
 * choices in showSelection, chooseSubmissionMethod and onStepChanged. The widgets exist only after
 * the constructor has run inflate and ButterKnife.inject.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.SubmissionStepSummary;

public class SubmissionMethodView extends SubmissionPartialStepView {
    ImageView checkBringingIcon;
    LinearLayout chooseBringingView;
    ImageView checkMailingIcon;
    LinearLayout chooseMailingView;
    ImageView checkETaxIcon;
    LinearLayout chooseETaxView;
    TextView description;

    public SubmissionMethodView(FragmentActivity activity) {
        this(activity, null);
    }

    public SubmissionMethodView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        inflate(activity, 2130968759, this);
        ButterKnife.inject(this);
        // This runs last, because showSelection touches both the bound widgets and viewModel,
        // which are null until super and inject have run.
        updateSelection();
    }

    private void updateSelection() {
        // Uses getProgress() as the selection type; a value outside 0 to 2 draws nothing.
        showSelection(viewModel.getProgress());
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden icons' space, so the rows do not shift. Any
     * other type falls to default and leaves the icons and text as they were.
     */
    private void showSelection(int type) {
        switch (type) {
            case 0: // bringing
                checkBringingIcon.setVisibility(VISIBLE);
                checkMailingIcon.setVisibility(INVISIBLE);
                checkETaxIcon.setVisibility(INVISIBLE);
                description.setText(getContext().getString(2131231361));
                break;
            case 1: // mailing
                checkBringingIcon.setVisibility(INVISIBLE);
                checkMailingIcon.setVisibility(VISIBLE);
                checkETaxIcon.setVisibility(INVISIBLE);
                description.setText(getContext().getString(2131231363));
                break;
            case 2: // e-Tax
                checkBringingIcon.setVisibility(INVISIBLE);
                checkMailingIcon.setVisibility(INVISIBLE);
                checkETaxIcon.setVisibility(VISIBLE);
                description.setText(getContext().getString(2131231362));
                break;
            default:
                break;
        }
    }

    public void chooseSubmissionMethod(View view) {
        switch (view.getId()) {
            case R.id.rl_choices_bring:
                // The list index here must match the showSelection type on the next line, as it
                // does for the other two rows.
                viewModel.selectSubmissionMethod(SubmissionStepSummary.submissionMethods.get(0));
                showSelection(0);
                break;
            case R.id.rl_choices_mailing:
                viewModel.selectSubmissionMethod(SubmissionStepSummary.submissionMethods.get(1));
                showSelection(1);
                break;
            case R.id.rl_choices_etax:
                viewModel.selectSubmissionMethod(SubmissionStepSummary.submissionMethods.get(2));
                showSelection(2);
                break;
        }
    }

    @Override
    public void onStepChanged(int newStep) {
        setVisibility(VISIBLE);
        showSelection(newStep);
    }


}
