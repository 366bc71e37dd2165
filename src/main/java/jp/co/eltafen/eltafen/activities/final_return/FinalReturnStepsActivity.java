/*
 * Shows the top screen of the final return steps inside the drawer layout. On a fresh start it
 * picks a tablet or phone fragment, and every creation logs an analytics event. It also tells the
 * base drawer activity which drawer entry to highlight and gives the toolbar no shadow.
 */
package jp.co.eltafen.eltafen.activities.final_return;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Menu;

import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.fragments.final_return.FinalReturnStepsFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.FinalReturnStepsTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class FinalReturnStepsActivity extends BaseActivityWithDrawerLayout {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance already has its fragment, so no new fragment is added.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        FinalReturnStepsTabletFragment.newInstance());
            } else {
                ActivityUtils.replaceFragment(this,
                        FinalReturnStepsFragment.newInstance());
            }
        }

        ApsalarTracker.trackEvent("show_activity_final_return_steps");
    }

    /**
     * Highlights the drawer's premium entry, using the index held by the inherited view model.
     */
    @Override
    public int getSelectedMenuId() {
        return drawerActivityViewModel.getPremiumMenuIndex();
    }

    /**
     * Zero elevation removes the toolbar's shadow.
     */
    @Override
    public void setToolbarElevation() {
        ViewCompat.setElevation(toolbar, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131755015, menu);
        return true;
    }
}
