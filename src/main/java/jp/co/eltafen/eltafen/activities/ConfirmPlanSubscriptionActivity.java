/*
 * Shows the plan subscription confirmation screen by passing the launching intent's extras to a
 * tablet or phone fragment chosen at first creation. A screen event is recorded on each creation.
 * The up arrow is routed to onBackPressed, which is not overridden here, so leaving needs no
 * confirmation.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.ConfirmPlanSubscriptionFragment;
import jp.co.eltafen.eltafen.fragments.tablet.ConfirmPlanSubscriptionTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class ConfirmPlanSubscriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The same extras Bundle goes to whichever fragment is chosen; it is null when the
            // intent carried no extras.
            Bundle extras = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        ConfirmPlanSubscriptionTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this,
                        ConfirmPlanSubscriptionFragment.newInstance(extras));
            }
        }
        ApsalarTracker.trackEvent("show_activity_confirm_plan_subscription");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        // Only android.R.id.home is handled here; any other id falls to the default branch and
        // BaseActivity.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }
}
