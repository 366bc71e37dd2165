/*
 * Wallet transactions screen inside the drawer layout. On first creation it hands the intent
 * extras to its fragment as arguments, and it highlights the invoices drawer entry.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;

import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.fragments.WalletTxnsFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class WalletTxnsActivity extends BaseActivityWithDrawerLayout {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            WalletTxnsFragment fragment = WalletTxnsFragment.newInstance();
            // setArguments replaces any bundle newInstance may have set, so the fragment sees
            // exactly the intent extras. This may be null when the intent had none.
            fragment.setArguments(getIntent().getExtras());
            ActivityUtils.replaceFragment(this, fragment);
        }

        ApsalarTracker.trackEvent("show_activity_wallet_txns");
    }

    @Override
    public int getSelectedMenuId() {
        // Reports the invoices entry as the drawer item selected while this screen is shown.
        return drawerActivityViewModel.getInvoicesMenuIndex();
    }
}
