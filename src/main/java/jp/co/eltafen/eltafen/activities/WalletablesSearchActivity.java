/*
 * Walletable search screen: on first creation it attaches the tablet or phone search fragment and
 * inflates its own menu. The up button goes through back, and the toolbar is drawn flat by
 * overriding the base class's elevation hook.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.WalletablesSearchFragment;
import jp.co.eltafen.eltafen.fragments.tablet.WalletablesSearchTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class WalletablesSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded so that a restored activity keeps the fragment the fragment manager brought
        // back.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, WalletablesSearchTabletFragment.newInstance());
            } else {
                ActivityUtils.replaceFragment(this, WalletablesSearchFragment.newInstance());
            }
        }

        ApsalarTracker.trackEvent("show_activity_walletables_search");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show; selections other than home fall through to
        // the base class.
        getMenuInflater().inflate(2131755030, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == android.R.id.home) {
            // Home is treated as back and consumed.
            onBackPressed();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void setToolbarElevation() {
        ViewCompat.setElevation(toolbar, 0f);
    }
}
