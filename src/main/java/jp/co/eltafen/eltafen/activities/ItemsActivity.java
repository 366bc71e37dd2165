/*
 * Hosts the item list, choosing the tablet or phone fragment and passing the intent extras,
 * including any return-to markers, to it as arguments. The fragment then decides whether tapping
 * an item returns it. Up is mapped onto back, and every other option goes to the base class.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.ItemsFragment;
import jp.co.eltafen.eltafen.fragments.tablet.ItemsTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * Item list. With "return_to_deal" (and "deal_line_position") or "return_to_invoice_item" in the
 * extras, a tapped item is returned to the caller.
 */
public class ItemsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on first creation; after rotation, the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras();

            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, ItemsTabletFragment.newInstance(arguments));
            } else {
                ActivityUtils.replaceFragment(this, ItemsFragment.newInstance(arguments));
            }
        }

        ApsalarTracker.trackEvent("show_activity_items");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // Up acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            // A false result here lets the framework offer the item to the fragments' own
            // onOptionsItemSelected.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
