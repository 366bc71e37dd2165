/*
 * Opens the basic step screen: on a fresh start it places the tablet or phone fragment as content,
 * and every creation logs an analytics event. Menus, back handling and the info item title come
 * from StepWebViewActivity.
 */
package jp.co.eltafen.eltafen.activities.final_return;

import android.os.Bundle;

import jp.co.eltafen.eltafen.fragments.final_return.BasicStepFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.BasicStepTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class BasicStepActivity extends StepWebViewActivity {

    /**
     * Returns the string resource id that StepWebViewActivity sets as the info menu item's title.
     */
    @Override
    protected int hideMaintenance() {
        return 2131230817;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and replacing it would reset it.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        BasicStepTabletFragment.createInstance());
            } else {
                ActivityUtils.replaceFragment(this,
                        BasicStepFragment.newInstance());
            }
        }

        ApsalarTracker.trackEvent("show_activity_step_basic");
    }
}
