/*
 * Opens the submission step: on a fresh start it installs the tablet or phone submission fragment.
 * Every creation logs an analytics event. Menus and the back-to-steps action come from
 * StepActivity.
 */
package jp.co.eltafen.eltafen.activities.final_return;

import android.os.Bundle;

import jp.co.eltafen.eltafen.fragments.final_return.SubmissionStepFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.SubmissionStepTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class SubmissionStepActivity extends StepActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance already has its fragment, so none is added.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        SubmissionStepTabletFragment.newInstance());
            } else {
                ActivityUtils.replaceFragment(this,
                        SubmissionStepFragment.newInstance());
            }
        }

        ApsalarTracker.trackEvent("show_activity_step_submission");
    }
}
