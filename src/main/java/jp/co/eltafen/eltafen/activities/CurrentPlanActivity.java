package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CurrentPlanFragment;
import jp.co.eltafen.eltafen.fragments.PlanSubscriptionFragment;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.BundleUtils;

/**
 * Shows the current plan. The caller passes the loaded plan as the extra "current_plan", which
 * CurrentPlanFragment reads from its arguments. A company without a charge (no paid plan) gets the
 * plan subscription view instead (the drawer's showPlanSubscriptionView opens this screen), which
 * reads the same extra; with no "return_to_class" its checkout returns to the settings screen.
 */
public class CurrentPlanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            CurrentPlan currentPlan = (CurrentPlan) BundleUtils.getSerializableOrNull(getIntent().getExtras(), "current_plan");
            // One fragment for phones and tablets.
            if (currentPlan != null && currentPlan.getCharge() == null) {
                ActivityUtils.replaceFragment(this, PlanSubscriptionFragment.newInstance(getIntent().getExtras()));
            } else {
                ActivityUtils.replaceFragment(this, CurrentPlanFragment.newInstance(getIntent().getExtras()));
            }
        }

        ApsalarTracker.trackEvent("show_activity_current_plan");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
