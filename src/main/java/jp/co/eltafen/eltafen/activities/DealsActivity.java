package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;

import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.fragments.DealsFragment;
import jp.co.eltafen.eltafen.fragments.tablet.DealsTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * Drawer screen listing the deals of one month. The extras may carry a Deal under "deal": the
 * phone list shows it in its snackbar, the tablet list opens it in the detail pane.
 */
public class DealsActivity extends BaseActivityWithDrawerLayout {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras();

            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, DealsTabletFragment.newInstance(arguments));
            } else {
                ActivityUtils.replaceFragment(this, DealsFragment.newInstance(arguments));
            }
        }

        ApsalarTracker.trackEvent("show_activity_deals");
    }

    @Override
    public int getSelectedMenuId() {
        // Drawer position of the deals entry, which moves down one on a bank-account plan.
        return drawerActivityViewModel.getDealsMenuIndex();
    }
}
