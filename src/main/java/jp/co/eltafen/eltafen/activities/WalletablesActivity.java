package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;

import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.fragments.WalletablesFragment;
import jp.co.eltafen.eltafen.fragments.tablet.WalletablesTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * Walletable list screen inside the drawer layout. On first creation it picks the tablet or phone
 * list fragment, gives it the intent extras as arguments, and it highlights the expenses drawer
 * entry.
 */
public class WalletablesActivity extends BaseActivityWithDrawerLayout {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Typed as WalletablesFragment so that either variant can take the same setArguments
            // and replace steps below.
            WalletablesFragment fragment;
            if (TabletDetector.isTablet(this)) {
                fragment = WalletablesTabletFragment.newInstance();
            } else {
                fragment = WalletablesFragment.newInstance();
            }
            // The intent extras become the fragment's whole argument bundle, replacing any set by
            // newInstance.
            fragment.setArguments(getIntent().getExtras());
            ActivityUtils.replaceFragment(this, fragment);
        }

        ApsalarTracker.trackEvent("show_activity_walletables");
    }

    @Override
    public int getSelectedMenuId() {
        // Reports the expenses entry as the selected drawer item.
        return drawerActivityViewModel.getExpensesMenuIndex();
    }
}
