/*
 * Hosts the manual payment form for an invoice, a tablet or phone fragment given the launching
 * intent's extras. It inflates the shared invoice menu. onBackPressed is not overridden, so back
 * and up leave without any dialog. The toolbar is drawn flat.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CreateInvoiceManualPaymentFragment;
import jp.co.eltafen.eltafen.fragments.tablet.CreateInvoiceManualPaymentTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class CreateInvoiceManualPaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The extras are read once and passed to whichever fragment is chosen; this runs only
            // when there is no saved state.
            Bundle extras = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        CreateInvoiceManualPaymentTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this,
                        CreateInvoiceManualPaymentFragment.newInstance(extras));
            }
        }
        // This is outside the saved-state check, so a recreated activity records the event again.
        ApsalarTracker.trackEvent("show_activity_create_invoice_manual_payment");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The same menu resource as the invoice and deal creation screens.
        inflater.inflate(R.menu.menu_fragment_invoice, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        if (item.getItemId() == android.R.id.home) {
            // Up calls the inherited back handling directly, since no confirmation dialog is set
            // up here.
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void setToolbarElevation() {
        // An elevation of 0 removes the toolbar's shadow; toolbar comes from BaseActivity.
        ViewCompat.setElevation(toolbar, 0.0F);
    }
}
