package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CurrentPlanFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * Shows the current plan. The caller passes the loaded plan as the extra "current_plan", which
 * CurrentPlanFragment reads from its arguments.
 */
public class CurrentPlanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // One fragment for phones and tablets.
            ActivityUtils.replaceFragment(this, CurrentPlanFragment.newInstance(getIntent().getExtras()));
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
