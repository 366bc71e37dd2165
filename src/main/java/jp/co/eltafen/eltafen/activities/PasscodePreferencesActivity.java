/*
 * Shows the passcode settings screen. On a fresh start the preference fragment is added to the
 * layout's fragment container, and a screen-view event is recorded on each creation.
 */
package jp.co.eltafen.eltafen.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.PasscodePreferenceFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;

public class PasscodePreferencesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            PasscodePreferenceFragment fragment = PasscodePreferenceFragment.newInstance();
            // This uses the framework fragment manager with add, not the support helper. On
            // recreation the restored fragment is kept, and the savedInstanceState check stops a
            // second copy from being added.
            getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        ApsalarTracker.trackEvent("show_activity_passcode_preferences");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
