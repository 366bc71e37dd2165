/*
 * Shows the final-return document section of the preview: a button that opens or produces the PDF
 * documents, and a status row that follows the FinalReturnGenerator's state. refreshView reads the
 * generator's state, and updateStatus maps it to button text, enabled flags, an icon, and either a
 * spinning indicator or the indicator sheet. Both button handlers first check
 * viewModel.hasCurrentPlan and otherwise show an upgrade dialog that leads to plan subscription.
 * An existing file is shared through an app chooser after the passcode lock is cleared, while
 * having no files starts generation.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.io.File;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.PlanSubscriptionActivity;
import jp.co.eltafen.eltafen.activities.final_return.PreviewStepActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.views.widgets.CachedFinalReturnListDialog;

public class DocumentCheckView extends PreviewPartialView {
    /**
     * These view fields must not be private, because DocumentCheckView$$ViewInjector assigns them
     * directly; they stay null until ButterKnife.inject runs in the constructor.
     */
    Button showFinalReturnButton;
    ViewGroup updateStatusView;
    ImageView updateStatusIcon;
    ImageView generateIndicator;
    ViewGroup indicatorSheet;
    TextView updateStatusLabel;
    Button updateFinalReturnButton;
    /**
     * Set by the component injection in the constructor and read by refreshView, getStatusMessage
     * and the button handlers, so none of those may run before construction finishes.
     */
    FinalReturnGenerator generator;
    PasscodeLockManager passcodeLockManager;

    public DocumentCheckView(FragmentActivity activity) {
        this(activity, null);
    }

    public DocumentCheckView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        // Inflating before ButterKnife.inject makes the required ids exist; in the reverse order
        // every required lookup would fail.
        inflate(activity, R.layout.partial_preview_documents, this);
        Injector.getComponent().inject(this);
        ButterKnife.inject(this);
    }

    @Override
    public void resetView() {
        // Restores the default button text and starts a spin on the indicator; whether the
        // indicator is visible is left to updateStatus.
        showFinalReturnButton.setText(activity.getString(R.string.label_show_documents));
        RotateAnimation rotateAnimation = getRotateAnimation();
        generateIndicator.startAnimation(rotateAnimation);
    }

    @Override
    public void refreshView() {
        // A state outside -1 to 2 matches no case in updateStatus, so every widget keeps its
        // current look.
        updateStatus(generator.getState());
    }

    /**
     * Maps a generator state to the widgets. For example, state 1 enables the show button, shows
     * the status row with the formatted start time, shows the check icon and the update button,
     * and swaps the spinner for the sheet. State -1 hides the status row but never sets the update
     * button's visibility, so that button keeps whatever an earlier state left.
     */
    public void updateStatus(int state) {
        switch (state) {
            case -1:
                showFinalReturnButton.setEnabled(true);
                showFinalReturnButton.setText(activity.getString(R.string.label_show_documents));
                updateStatusView.setVisibility(View.GONE);
                updateFinalReturnButton.setEnabled(true);
                showIndicatorSheet();
                break;
            // 生成中------------------------------------------
            case 0:
                showFinalReturnButton.setEnabled(false);
                showFinalReturnButton.setText(activity.getString(R.string.label_generating));
                updateStatusView.setVisibility(View.VISIBLE);
                updateStatusLabel.setText(getStatusMessage(state));
                updateStatusIcon.setVisibility(View.INVISIBLE);
                showGeneratingIndicator();
                updateStatusIcon.setVisibility(View.GONE);
                // Hiding the update button here, with the show button disabled, leaves neither
                // click handler reachable from this view while the generator works.
                updateFinalReturnButton.setVisibility(View.GONE);
                break;
            case 1:
                showFinalReturnButton.setEnabled(true);
                showFinalReturnButton.setText(activity.getString(R.string.label_show_documents));
                updateStatusView.setVisibility(View.VISIBLE);
                updateStatusLabel.setText(getStatusMessage(state));
                showIndicatorSheet();
                // States 1 and 2 differ only in this icon and in the status message prefix chosen
                // by getStatusMessage.
                updateStatusIcon.setImageResource(R.drawable.img_check_circle);
                updateStatusIcon.setVisibility(View.VISIBLE);
                updateFinalReturnButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                showFinalReturnButton.setEnabled(true);
                showFinalReturnButton.setText(activity.getString(R.string.label_show_documents));
                updateStatusView.setVisibility(View.VISIBLE);
                updateStatusLabel.setText(getStatusMessage(state));
                showIndicatorSheet();
                updateStatusIcon.setImageResource(R.drawable.img_candle);
                updateStatusIcon.setVisibility(View.VISIBLE);
                updateFinalReturnButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Starts a fresh, endlessly repeating rotation on each call and hides the sheet;
     * showIndicatorSheet is the counterpart that stops it.
     */
    private void showGeneratingIndicator() {
        generateIndicator.startAnimation(getRotateAnimation());
        generateIndicator.setVisibility(View.VISIBLE);
        indicatorSheet.setVisibility(View.GONE);
    }

    private void showIndicatorSheet() {
        // Clearing the animation, and not only hiding the view, ends the endless rotation that
        // showGeneratingIndicator started.
        generateIndicator.clearAnimation();
        generateIndicator.setVisibility(View.GONE);
        indicatorSheet.setVisibility(View.VISIBLE);
    }

    private RotateAnimation getRotateAnimation() {
        // A full turn about the view's own centre (0.5 of its width and height), linear and
        // repeating forever at 2000 ms a turn, so it runs until clearAnimation is called.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(2000);
        return rotateAnimation;
    }

    /**
     * Returns the empty string for state -1 or any unknown state. States 1 and 2 add the
     * generator's start time, formatted by viewModel, after their label.
     */
    private String getStatusMessage(int state) {
        String message = "";
        switch (state) {
            case 0:
                message = activity.getString(R.string.label_final_return_generating);
                break;
            case 1:
                message = activity.getString(R.string.label_generated_at) +
                        viewModel.formatDateTime(generator.getStartTime());
                break;
            case 2:
                message = activity.getString(R.string.label_receipt_at) +
                        viewModel.formatDateTime(generator.getStartTime());
                break;
        }
        return message;
    }

    public void showFinalReturn() {
        // The tap is tracked before the plan check, so it is counted even when the upgrade dialog
        // follows.
        ApsalarTracker.trackEvent("tap_show_final_return_button_on_preview");
        if (viewModel.hasCurrentPlan()) {
            showFinalReturnList();
        } else {
            showUpgradeDialog();
        }
    }

    private void showFinalReturnList() {
        // With cached files, a list is shown and picking one shares it. With none, generation
        // starts instead, and the list can only appear on a later tap.
        if (generator.hasFiles()) {
            new CachedFinalReturnListDialog(activity, generator.getFiles(), new CachedFinalReturnListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(final File file) {
                    shareFinalReturn(file);
                }
            }).show();
        } else {
            generateFinalReturn();
        }
    }

    private void shareFinalReturn(File file) {
        ApsalarTracker.trackEvent("show_final_return_from_preview");
        Intent intent = Intent.createChooser(viewModel.createPdfIntent(activity, file), activity.getString(R.string.choose_pdf_app));
        // setFlags replaces any flags already on the chooser intent; the read-URI grant lets the
        // chosen app open the PDF's URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        passcodeLockManager.clearLock();
        activity.startActivity(intent);
    }

    /**
     * Unlike showFinalReturn, this always starts generation even when files already exist, and it
     * tracks no tap event of its own.
     */
    public void updateFinalReturn() {
        if (viewModel.hasCurrentPlan()) {
            generateFinalReturn();
        } else {
            showUpgradeDialog();
        }
    }

    private void generateFinalReturn() {
        ApsalarTracker.trackEvent("generate_final_return_from_preview");
        // No widget changes here; the status shown moves only when updateStatus is next called
        // with the generator's new state.
        generator.start();
    }

    private void showUpgradeDialog() {
        // Confirming opens plan subscription with the current plan and PreviewStepActivity as the
        // class to return to. Cancelling does nothing, and the tracking event below fires as soon
        // as the dialog is shown, not when it is confirmed.
        DialogUtils.createRetryDialog(activity, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                activity.startActivity(IntentBuilder.create(activity, PlanSubscriptionActivity.class)
                        .putSerializable("current_plan", viewModel.getCurrentPlan())
                        .putSerializable("return_to_class", PreviewStepActivity.class)
                        .build());
            }
        }).show();
        ApsalarTracker.trackEvent("show_upgrade_dialog_on_preview");
    }
}
