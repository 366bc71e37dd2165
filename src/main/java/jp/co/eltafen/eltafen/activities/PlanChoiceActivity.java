/*
 * Shows the plan choice screen with its fragment, and hides the action bar once the base class has
 * set it up.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.PlanChoiceFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class PlanChoiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            ActivityUtils.replaceFragment(this, PlanChoiceFragment.newInstance());
        }

        ApsalarTracker.trackEvent("show_activity_plan_choice");
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();

        getSupportActionBar().hide();
    }

}
