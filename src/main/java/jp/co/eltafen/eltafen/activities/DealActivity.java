package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.DealFragment;
import jp.co.eltafen.eltafen.fragments.tablet.DealTabletFragment;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.BundleUtils;

/**
 * Shows one deal, passed under "deal". "return_to_deals" is set when the deals list opened it.
 */
public class DealActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras();

            if (TabletDetector.isTablet(this)) {
                Deal deal = (Deal) BundleUtils.getSerializableOrNull(arguments, "deal");
                ActivityUtils.replaceFragment(this, DealTabletFragment.newInstance(deal));
            } else {
                ActivityUtils.replaceFragment(this, DealFragment.newInstance(arguments));
            }
        }

        ApsalarTracker.trackEvent("show_activity_deal");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // DealFragment looks up the edit and delete items without inflating them. The tablet
        // fragment inflates the same menu itself, so it is not added twice.
        if (!TabletDetector.isTablet(this)) {
            getMenuInflater().inflate(R.menu.menu_deal, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // Up acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * A deal opened from the deals list and changed here goes back to that list, which shows it.
     * Otherwise back behaves as usual.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = ActivityUtils.getContentFragment(this);
        if (fragment instanceof DealFragment && ((DealFragment) fragment).isDeletable()) {
            ((DealFragment) fragment).navigateToDeals();
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
