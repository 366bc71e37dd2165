/*
 * Opens the year close screen from the steps top, with a tablet fragment or the phone fragment
 * from loadPage on a fresh start, and logs an event on each creation. It keeps
 * StepWebViewActivity's menu and back handling but removes the info menu item.
 */
package jp.co.eltafen.eltafen.activities.final_return;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.fragments.final_return.YearCloseFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.YearCloseTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class YearCloseActivity extends StepWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        YearCloseTabletFragment.createInstance());
            } else {
                ActivityUtils.replaceFragment(this,
                        YearCloseFragment.loadPage());
            }
        }

        ApsalarTracker.trackEvent("show_activity_year_close_from_steps_top");
    }

    /**
     * Hides and disables the info item as a side effect, then returns true so StepWebViewActivity
     * does not set its title.
     */
    @Override
    protected boolean shouldHideMenuItem(MenuItem item) {
        item.setEnabled(false);
        item.setVisible(false);
        return true;
    }
}
