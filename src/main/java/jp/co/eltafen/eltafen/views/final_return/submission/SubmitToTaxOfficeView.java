/*
 * Panel for handing the return in at a tax office, shown only on step 0. It uses the view model's
 * map query as the office label and opens that location in a map app. When no installed app can
 * handle the map intent, a warning dialog offers to open the view model's store URL instead. Both
 * paths log a tracker event and start a reload before leaving.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Strings;

import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

public class SubmitToTaxOfficeView extends SubmissionPartialStepView {
    TextView taxOfficeLabel;
    Button openMapButton;
    FragmentActivity fragmentActivity;

    public SubmitToTaxOfficeView(FragmentActivity activity) {
        this(activity, null);
    }

    public SubmitToTaxOfficeView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.fragmentActivity = activity;
        inflate(activity, 2130968760, this);
        ButterKnife.inject(this);
    }

    public void openMap() {
        Intent intent = IntentBuilder.viewUrl(viewModel.buildMapUri()).build();
        // resolveActivity returns null when no activity accepts the intent; checking first avoids
        // the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(fragmentActivity.getPackageManager()) != null) {
            ApsalarTracker.trackEvent("show_tax_office_map");
            refresh();
            fragmentActivity.startActivity(intent);
        } else {
            // No app can open the map; offer to install one
            DialogUtils.createWarningDialog(
                    fragmentActivity,
                    new DialogUtils$DialogCallbacks() {
                        @Override
                        public void onConfirmed() {
                            ApsalarTracker.trackEvent("show_map_app_install");
                            refresh();
                            fragmentActivity.startActivity(
                                    IntentBuilder.fromUrl(viewModel.getPlayStoreUrl()).build());
                        }
                    }
            ).show();
        }
    }

    private void updateTaxOfficeLabel() {
        String mapQuery = viewModel.buildMapQuery();
        // A null query and an empty query both show the fallback text and disable the button, so a
        // tap reaches openMap only when a query exists.
        if (Strings.isNullOrEmpty(mapQuery)) {
            taxOfficeLabel.setText(fragmentActivity.getString(2131231092));
            openMapButton.setEnabled(false);
        } else {
            taxOfficeLabel.setText(mapQuery);
            openMapButton.setEnabled(true);
        }
    }

    public
    @Override
    void onStepChanged(int newStep) {
        setVisibility(newStep == 0 ? VISIBLE : GONE);
        // This runs even while the panel is hidden, so the label is already current whenever the
        // panel becomes visible again.
        updateTaxOfficeLabel();
    }


}
