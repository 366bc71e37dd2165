/*
 * Shows the password reset screen. The launching intent's extras are passed to a tablet or phone
 * fragment, and up navigation is treated as back.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.PasswordResetFragment;
import jp.co.eltafen.eltafen.fragments.tablet.PasswordResetTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class PasswordResetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments go only to the newly created fragment. After recreation, the restored
        // fragment keeps the arguments it was first given.
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, PasswordResetTabletFragment.newInstance(arguments));
            } else {
                ActivityUtils.replaceFragment(this, PasswordResetFragment.newInstance(arguments));
            }
        }

        ApsalarTracker.trackEvent("show_activity_password_reset");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Home is handled here and reports true, so the base class never sees it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
