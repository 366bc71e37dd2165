/*
 * Settings screen inside the drawer layout. On first creation it attaches the tablet or phone
 * settings fragment, and it reports the settings entry as the selected drawer item.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;

import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.fragments.SettingsFragment;
import jp.co.eltafen.eltafen.fragments.tablet.SettingsTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class SettingsActivity extends BaseActivityWithDrawerLayout {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded so that recreation after a configuration change reuses the fragment already held
        // by the fragment manager.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, SettingsTabletFragment.newInstance());
            } else {
                ActivityUtils.replaceFragment(this, SettingsFragment.newInstance());
            }
        }

        ApsalarTracker.trackEvent("show_activity_settings");
    }

    @Override
    public int getSelectedMenuId() {
        return drawerActivityViewModel.getSettingsMenuIndex();
    }
}
