/*
 * Shows the walletable settings screen by attaching either the tablet or the phone fragment, built
 * from the intent extras. The up button is sent through the normal back path. A tracking event is
 * recorded on every creation, including after a restore.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.SettingWalletableFragment;
import jp.co.eltafen.eltafen.fragments.tablet.SettingWalletableTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class SettingWalletableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // The fragment is attached only on first creation, so a restored activity keeps its
        // existing fragment instead of stacking a second one.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, SettingWalletableTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this, SettingWalletableFragment.newInstance(extras));
            }
        }

        ApsalarTracker.trackEvent("show_activity_setting_walletable");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
        case android.R.id.home:
            // Home acts exactly like the back key, and consuming it stops the base class from
            // handling it as well.
            onBackPressed();
            consumed = true;
            break;
        default:
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }
}
