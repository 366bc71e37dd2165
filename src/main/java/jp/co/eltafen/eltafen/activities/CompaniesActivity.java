/*
 * Shows the companies list, choosing a tablet or phone fragment by TabletDetector at first
 * creation, and records a screen event each time the activity is created. The up arrow acts as
 * back.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CompaniesFragment;
import jp.co.eltafen.eltafen.fragments.tablet.CompaniesTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class CompaniesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The layout is decided only when there is no saved state; on recreation the restored
            // fragment is kept, even if the detector would now answer differently.
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, CompaniesTabletFragment.newInstance());
            } else {
                ActivityUtils.replaceFragment(this, CompaniesFragment.newInstance());
            }
        }
        ApsalarTracker.trackEvent("show_activity_companies");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        // Up is consumed here; every other item goes to BaseActivity's handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

}
