/*
 * Shows the tax office stored in the viewModel and opens it in a map app, falling back to an
 * install prompt when no app can handle the map link. The view is visible only on step 1, and each
 * step change also rewrites the label and enables the map button only when a tax office name
 * exists. Clicks reach openTaxOfficeMap through the listener attached during binding.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Strings;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DialogUtils;

public class MailMapView extends SubmissionPartialStepView {
  TextView taxOfficeLabel;

  Button   openMapButton;

  FragmentActivity activity;

  public MailMapView(FragmentActivity fragmentActivity) {
    this(fragmentActivity, null);
  }

  public MailMapView(FragmentActivity fragmentActivity, AttributeSet as) {
    super(fragmentActivity, as);
    this.activity = fragmentActivity;
    inflate(fragmentActivity, R.layout.views_submission_guide_postmap, this);

    // Must follow inflate, because the binder looks up the label and button among the children
    // that inflate just added.
    ButterKnife.inject(this);
  }

  public void openTaxOfficeMap() {
    Intent intent = IntentBuilder.viewUrl(viewModel.buildMapUri()).build();
    // resolveActivity returns null when no installed activity handles the intent, and
    // startActivity would then throw ActivityNotFoundException, so that case gets the install
    // dialog instead.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      ApsalarTracker.trackEvent("show_tax_office_map");

      refresh();

      activity.startActivity(intent);
    } else {
      // No app can open the map; offer to install one
      DialogUtils.createWarningDialog(activity, new MailMapView$1(this)).show();
    }
  }

  private void updateAddressText() {
    String taxOfficeName = viewModel.getTaxOfficeName();
    if (Strings.isNullOrEmpty(taxOfficeName)) {
      taxOfficeLabel.setText(activity.getString(R.string.tax_office_not_set));
      openMapButton.setEnabled(false);
    } else {
      taxOfficeLabel.setText(taxOfficeName);
      openMapButton.setEnabled(true);
    }
  }

  @Override
  public void onStepChanged(int step) {
    setVisibility(step == 1 ? VISIBLE : GONE);
    updateAddressText();
  }
}
