/*
 * Hosts the invoice payment form, a tablet or phone fragment built from the intent extras at first
 * creation. A screen event is recorded on each creation. No options menu is inflated here, and
 * back and up leave without confirmation.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CreateInvoicePaymentFragment;
import jp.co.eltafen.eltafen.fragments.tablet.CreateInvoicePaymentTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class CreateInvoicePaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The extras may be null when the intent has none, and the chosen fragment receives
            // them as given.
            Bundle extras = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        CreateInvoicePaymentTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this,
                        CreateInvoicePaymentFragment.newInstance(extras));
            }
        }
        ApsalarTracker.trackEvent("show_activity_create_invoice_payment");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        // Up is the only item handled here; anything else goes to BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void setToolbarElevation() {
        // Sets the inherited toolbar's elevation to 0, so no shadow is drawn.
        ViewCompat.setElevation(toolbar, 0.0F);
    }
}
