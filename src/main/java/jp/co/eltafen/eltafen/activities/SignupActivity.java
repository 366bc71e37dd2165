/*
 * Sign-up screen: on first creation it attaches the tablet or phone fragment with the intent
 * extras as input. The up button acts as back, and a tracking event is recorded on every creation.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.SignupFragment;
import jp.co.eltafen.eltafen.fragments.tablet.SignupTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class SignupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Extras are read only inside the guard because they serve only to build the fragment.
            // A restored fragment keeps the arguments it was created with.
            Bundle extras = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, SignupTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this, SignupFragment.newInstance(extras));
            }
        }

        ApsalarTracker.trackEvent("show_activity_signup");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == android.R.id.home) {
            // Home is treated as back and marked consumed; any other item falls through to the
            // base class.
            onBackPressed();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
