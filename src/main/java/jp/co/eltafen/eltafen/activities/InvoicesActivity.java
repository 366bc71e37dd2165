/*
 * Drawer screen listing documents, choosing the tablet or phone list fragment. Both get the intent
 * extras as arguments: the tablet one through newInstance, the phone one through setArguments
 * after it is created. The activity also reports its drawer position.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;

import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.fragments.InvoicesFragment;
import jp.co.eltafen.eltafen.fragments.tablet.InvoicesTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * Drawer screen listing quotations, delivery notes and invoices. The extras (e.g.
 * tap_notification_action_type from a notification) become the fragment's arguments.
 */
public class InvoicesActivity extends BaseActivityWithDrawerLayout {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on first creation; a restored fragment keeps the arguments it
        // was first given.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, InvoicesTabletFragment.newInstance(extras));
            } else {
                InvoicesFragment fragment = InvoicesFragment.newInstance();
                // setArguments replaces any Bundle that newInstance may have set. It must happen
                // before the next line attaches the fragment.
                fragment.setArguments(extras);
                ActivityUtils.replaceFragment(this, fragment);
            }
        }

        // Tracked on each onCreate, including re-creation.
        ApsalarTracker.trackEvent("show_activity_invoices");
    }

    @Override
    public int getSelectedMenuId() {
        // The documents' drawer position.
        return drawerActivityViewModel.getReportsMenuIndex();
    }
}
