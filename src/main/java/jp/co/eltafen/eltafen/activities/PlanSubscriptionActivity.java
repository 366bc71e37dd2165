/*
 * Shows the plan subscription screen with a tablet or phone fragment built from the intent extras.
 * When the intent carries request code 402, back finishes with RESULT_OK. Up navigation is sent
 * through the same back handling.
 */
package jp.co.eltafen.eltafen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.PlanSubscriptionFragment;
import jp.co.eltafen.eltafen.fragments.tablet.PlanSubscriptionTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class PlanSubscriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read on every creation but used only on a fresh start. A recreated
        // fragment keeps the arguments it was first given.
        Bundle bundle = getIntent().getExtras();

        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, PlanSubscriptionTabletFragment.newInstance(bundle));
            } else {
                ActivityUtils.replaceFragment(this, PlanSubscriptionFragment.newInstance(bundle));
            }
        }

        ApsalarTracker.trackEvent("show_activity_plan_subscription");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        switch (item.getItemId()) {
            // Routing home through onBackPressed applies the request-code rule below to the up
            // arrow too.
            case android.R.id.home:
                onBackPressed();
                handled =  true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        int requestCode = intent.getIntExtra("request_code", -1);
        if (requestCode == 402) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
