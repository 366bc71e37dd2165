/*
 * Shows one walletable: it titles the screen with the walletable's name from the intent extras,
 * then attaches the tablet or phone fragment built from those same extras. It inflates its own
 * menu and sends the up button through back.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.WalletableFragment;
import jp.co.eltafen.eltafen.fragments.tablet.WalletableTabletFragment;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.BundleUtils;

public class WalletableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();
        // The title is set on every creation, including after a restore, unlike the fragment. When
        // the extra is missing, the default activity title stays.
        Walletable walletable = (Walletable) BundleUtils.getSerializableOrNull(extras, "walletable");
        if (walletable != null) {
            setTitle(walletable.getName());
        }

        // The fragment is attached only on first creation, to avoid a duplicate after recreation.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, WalletableTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this, WalletableFragment.newInstance(extras));
            }
        }

        ApsalarTracker.trackEvent("show_activity_walletable");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu; its items are not handled here and reach the
        // base class.
        getMenuInflater().inflate(2131755029, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == android.R.id.home) {
            // Home acts as back and is consumed.
            onBackPressed();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
