/*
 * Drawer screen for the file box, choosing the tablet or phone fragment. Both are held as
 * FileboxFragment, so one path sets the arguments and installs either one. The activity only
 * inflates the upload menu and reports its drawer position; the fragment handles the menu's items.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.fragments.FileboxFragment;
import jp.co.eltafen.eltafen.fragments.tablet.FileboxTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * Drawer screen for the file box (receipts); the tablet fragment is a FileboxFragment subtype.
 */
public class FileboxActivity extends BaseActivityWithDrawerLayout {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Declared as the base type so the setArguments and replace steps below serve both
            // branches.
            FileboxFragment fragment;
            if (TabletDetector.isTablet(this)) {
                fragment = new FileboxTabletFragment();
            } else {
                fragment = new FileboxFragment();
            }
            // Arguments are set here, before replaceFragment attaches the fragment. getExtras()
            // returns null when the intent carries no extras.
            fragment.setArguments(getIntent().getExtras());
            ActivityUtils.replaceFragment(this, fragment);
        }

        // Tracked on each onCreate, including a re-creation after rotation.
        ApsalarTracker.trackEvent("show_activity_filebox");
    }

    /**
     * The upload entries (camera, album, scanner) that FileboxFragment handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filebox, menu);
        return true;
    }

    @Override
    public int getSelectedMenuId() {
        // The file box's drawer position.
        return drawerActivityViewModel.getEmployeesMenuIndex();
    }
}
