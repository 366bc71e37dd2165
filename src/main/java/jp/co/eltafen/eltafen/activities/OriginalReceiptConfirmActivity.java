/*
 * Shows the confirmation screen for an original receipt. The launching intent's extras are passed
 * unchanged to a tablet or phone fragment, and the up arrow is mapped to back.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.OriginalReceiptConfirmFragment;
import jp.co.eltafen.eltafen.fragments.tablet.OriginalReceiptConfirmTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class OriginalReceiptConfirmActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // getExtras() returns null when the intent has no extras, so the fragment's factory
            // may receive null.
            Bundle arguments = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                // Both fragment variants get the same arguments bundle, so any key the screen
                // needs must be placed in the intent by the caller.
                ActivityUtils.replaceFragment(this, OriginalReceiptConfirmTabletFragment.newInstance(arguments));
            } else {
                ActivityUtils.replaceFragment(this, OriginalReceiptConfirmFragment.newInstance(arguments));
            }
        }

        ApsalarTracker.trackEvent("show_activity_original_receipt_confirm");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        switch (item.getItemId()) {
            // Up navigation behaves exactly like back, so it pops this screen and does not rebuild
            // a parent.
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
}
