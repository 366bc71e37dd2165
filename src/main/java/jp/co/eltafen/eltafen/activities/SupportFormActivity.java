/*
 * Support form screen: on first creation it attaches the tablet or phone form fragment. It
 * inflates its own options menu and sends the up button through back.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.SupportFormFragment;
import jp.co.eltafen.eltafen.fragments.tablet.SupportFormTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class SupportFormActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attached only on first creation, so the restored fragment is reused after a
        // configuration change.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, SupportFormTabletFragment.newInstance());
            } else {
                ActivityUtils.replaceFragment(this, SupportFormFragment.newInstance());
            }
        }

        ApsalarTracker.trackEvent("show_activity_support_form");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show; the item handling is left to the fragment
        // or to the base class.
        getMenuInflater().inflate(2131755026, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == android.R.id.home) {
            // Home behaves like back and is reported as consumed; other items go to the base
            // class.
            onBackPressed();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
