/*
 * Shows the login screen with a layout suited to the device: a tablet fragment on tablets, the
 * standard fragment elsewhere, with the action bar hidden. Each creation also records a
 * screen-view event.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.LoginFragment;
import jp.co.eltafen.eltafen.fragments.tablet.LoginTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is chosen only on a fresh start, since a recreated activity gets its
        // fragments back from the saved state.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, LoginTabletFragment.newInstance());
            } else {
                ActivityUtils.replaceFragment(this, LoginFragment.newInstance());
            }

        }

        // This runs on every creation, recreation included, so the action bar stays hidden after a
        // rotation.
        getSupportActionBar().hide();

        ApsalarTracker.trackEvent("show_activity_login");
    }
}
