/*
 * Drives generating and sharing the final return. Construction injects the generator and passcode
 * lock manager and binds the views. It then subscribes to the copy checkbox, whose state goes to
 * the viewModel, and to the generator's state stream, whose codes drive showStatus. Generate
 * shares a cached file or starts generation, update regenerates, and both show an upgrade dialog
 * when the viewModel reports the return unavailable. Step changes hide the view on step 2 and
 * otherwise resync the status and the copy choice.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.io.File;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.views.widgets.CachedFinalReturnListDialog;

import rx.android.observables.AndroidObservable;

public class PrepareDocumentView extends SubmissionPartialStepView {

  /**
   * Both are filled by the injection in the constructor, before bindObservers reads
   * financialReturnGenerator.
   */
  PasscodeLockManager passcodeLockManager;
  FinalReturnGenerator financialReturnGenerator;

  Button        generateFinalReturnButton;
  CheckBox      includeCopyCheckBox;
  Button        updateFinalReturnButton;
  ImageView     updateStatusIcon;
  ImageView     generateIndicator;
  ViewGroup     indicatorSheet;
  TextView      updateStatusLabel;
  LinearLayout  updateStatusView;

  FragmentActivity activity;

  public PrepareDocumentView(FragmentActivity fragmentActivity) {
    this(fragmentActivity, null);
  }

  public PrepareDocumentView(FragmentActivity fragmentActivity, AttributeSet as) {
    super(fragmentActivity, as);
    this.activity = fragmentActivity;
    // Injection runs first because bindObservers, at the end of this constructor, reads
    // financialReturnGenerator; ButterKnife.inject must follow inflate so the views it looks up
    // exist.
    Injector.getComponent().inject(this);
    inflate(fragmentActivity, R.layout.views_submission_prepare_document, this);

    ButterKnife.inject(this);
    bindObservers();
  }

  private void bindObservers() {
    EltafenObservable.checkedChanges(includeCopyCheckBox)
        .subscribe(new PrepareDocumentView$1(this));

    // bindActivity ties the delivery of state codes to the activity's lifecycle.
    AndroidObservable.bindActivity(activity, financialReturnGenerator.getStateChanges())
        .subscribe(new PrepareDocumentView$2(this));

    startIndicatorAnimation();
  }

  private void startIndicatorAnimation() {
    RotateAnimation rotation = getRotateAnimation();
    generateIndicator.startAnimation(rotation);
  }

  private RotateAnimation getRotateAnimation() {
    // One full turn about the image's own centre, with the pivots at half its width and height. It
    // is linear so the speed is even, and it repeats forever at 2000 ms per turn.
    RotateAnimation rotation = new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotation.setInterpolator(new LinearInterpolator());
    rotation.setRepeatCount(RotateAnimation.INFINITE);
    rotation.setDuration(2000);
    return rotation;
  }

  private void showIndicator() {
    // Starts a fresh rotation each time the spinner is shown; this method and hideIndicator always
    // set the spinner and indicatorSheet to opposite visibility.
    generateIndicator.startAnimation(getRotateAnimation());
    generateIndicator.setVisibility(VISIBLE);
    indicatorSheet.setVisibility(GONE);
  }

  private void hideIndicator() {
    generateIndicator.setVisibility(GONE);
    indicatorSheet.setVisibility(VISIBLE);
  }

  private void refreshStatus() {
    // Pulls the generator's current state instead of waiting for the next stream value, so the
    // view is correct as soon as the step changes.
    showStatus(financialReturnGenerator.getState());
  }

  // -1: not generated, 0: generating, 1: needs update, 2: generated
  final void showStatus(int status) {
    // Codes outside -1 to 2 change nothing. Only case 0 disables the generate button and shows the
    // spinner. Case 1 is the only one that shows the update button, with the badge icon, while
    // case 2 shows the flag icon.
    switch(status) {
      case -1:
        generateFinalReturnButton.setEnabled(true);
        generateFinalReturnButton.setText(activity.getString(R.string.generate_return_button_text));
        updateFinalReturnButton.setVisibility(GONE);
        updateStatusView.setVisibility(GONE);
        hideIndicator();
        break;

      case 0:
        generateFinalReturnButton.setEnabled(false);
        generateFinalReturnButton.setText(activity.getString(R.string.generate_return_button_text_disabled));
        updateFinalReturnButton.setVisibility(GONE);
        updateFinalReturnButton.setEnabled(false);
        updateStatusView.setVisibility(VISIBLE);
        updateStatusLabel.setText(buildStatusText(status));
        showIndicator();
        updateStatusIcon.setVisibility(GONE);
        updateFinalReturnButton.setVisibility(GONE);
        break;

      case 1:
        generateFinalReturnButton.setEnabled(true);
        generateFinalReturnButton.setText(activity.getString(R.string.update_return_button_text));
        updateFinalReturnButton.setEnabled(true);
        updateFinalReturnButton.setVisibility(VISIBLE);
        updateStatusView.setVisibility(VISIBLE);
        updateStatusLabel.setText(buildStatusText(status));
        hideIndicator();
        updateStatusIcon.setImageResource(R.drawable.ic_badge);
        updateStatusIcon.setVisibility(VISIBLE);
        break;

      case 2:
        generateFinalReturnButton.setEnabled(true);
        generateFinalReturnButton.setText(activity.getString(R.string.generate_return_button_text));
        updateFinalReturnButton.setVisibility(GONE);
        updateStatusView.setVisibility(VISIBLE);
        updateStatusLabel.setText(buildStatusText(status));
        hideIndicator();
        updateStatusIcon.setImageResource(R.drawable.ic_flag);
        updateStatusIcon.setVisibility(VISIBLE);
        break;
    }
  }

  private String buildStatusText(int status) {
    // Starts empty, so -1 and any unknown code return an empty string. Case 0 gives the began text
    // alone, while cases 1 and 2 append the generator's start time as formatted by the viewModel.
    String str = "";
    switch (status) {
      case -1:
        break;
      case 0:
        str = activity.getString(R.string.text_status_generation_began);
        break;
      case 2:
        str = activity.getString(R.string.text_status_generation_began_with_date);
        str += viewModel.formatStartTime(financialReturnGenerator.getStartTime());
        break;
      case 1:
        str = activity.getString(R.string.text_status_generation_needs_update);
        str += viewModel.formatStartTime(financialReturnGenerator.getStartTime());
        break;
    }

    return str;
  }

  public void onGenerateClicked() {
    // Tracked before the availability check, so taps that end in the upgrade dialog are counted
    // too.
    ApsalarTracker.trackEvent("tap_show_final_return_button_on_submission");

    if (viewModel.isFinalReturnAvailable()) {
      showCachedReturnsOrGenerate();
    } else {
      showUpgradeDialog();
    }
  }

  private void showCachedReturnsOrGenerate() {
    // When files already exist, the dialog lists them so one can be shared without regenerating;
    // generation starts only when none exist.
    if (financialReturnGenerator.hasFiles()) {
      CachedFinalReturnListDialog dialog =
          new CachedFinalReturnListDialog(activity, financialReturnGenerator.getFiles(),
              new PrepareDocumentView$3(this));
      dialog.show();
    } else {
      generateFinalReturn();
    }
  }

  void shareFinalReturn(File file) {
    refresh();

    ApsalarTracker.trackEvent("show_final_return_from_submission");

    Intent intent = Intent.createChooser(viewModel.createShareIntent(activity, file),
        activity.getString(R.string.preview_final_return_dialog_title));
    // setFlags replaces any flags on the chooser intent with these two: a new task and read
    // permission for any URI the intent carries.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    passcodeLockManager.clearLock();
    activity.startActivity(intent);
  }

  public void onUpdateClicked() {
    if (viewModel.isFinalReturnAvailable()) {
      generateFinalReturn();
    } else {
      showUpgradeDialog();
    }
  }

  private void generateFinalReturn() {
    ApsalarTracker.trackEvent("generate_final_return_from_submission");
    // Progress of this run comes back to the view only through the state stream subscribed in
    // bindObservers.
    financialReturnGenerator.execute(viewModel.getRequestParams());
  }

  private void showUpgradeDialog() {
    DialogUtils.createRetryDialog(activity, new PrepareDocumentView$4(this)).show();
    ApsalarTracker.trackEvent("show_upgrade_dialog_on_submission");
  }

  @Override
  public void onStepChanged(int step) {
    setVisibility(step == 2 ? GONE : VISIBLE);
    refreshStatus();
    // Copies the checkbox's current state to the viewModel on every step change, in addition to
    // the updates that the checkedChanges subscription sends.
    viewModel.setIncludeCopy(includeCopyCheckBox.isChecked());
  }
}
