/*
 * Shows the acknowledgement fragment and records a screen event on each creation. The toolbar's up
 * arrow is mapped to back navigation.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.AcknowledgementFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class AcknowledgementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when state is being restored, since the framework reattaches the fragment added
        // earlier.
        if (savedInstanceState == null) {
            ActivityUtils.replaceFragment(this, AcknowledgementFragment.newInstance());
        }
        ApsalarTracker.trackEvent("show_activity_acknowledgement");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        // Up goes through onBackPressed, which this class does not override, so the screen closes
        // without a prompt.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }
}
