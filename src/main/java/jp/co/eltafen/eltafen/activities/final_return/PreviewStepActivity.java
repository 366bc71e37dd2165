/*
 * Opens the preview step: on a fresh start it installs the tablet or phone preview fragment. Every
 * creation, including recreation after a configuration change, logs an analytics event. Menus and
 * the back-to-steps action come from StepActivity.
 */
package jp.co.eltafen.eltafen.activities.final_return;

import android.os.Bundle;

import jp.co.eltafen.eltafen.fragments.final_return.PreviewStepFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.PreviewStepTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class PreviewStepActivity extends StepActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance already has its fragment, so none is added.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        PreviewStepTabletFragment.newInstance());
            } else {
                ActivityUtils.replaceFragment(this,
                        PreviewStepFragment.newInstance());
            }
        }

        ApsalarTracker.trackEvent("show_activity_step_preview");
    }
}
