/*
 * Hosts the invoice conversion form, a tablet or phone fragment built from the launching intent's
 * extras. The back key and the up arrow both go through onBackPressed, which asks the user to
 * confirm discarding before the activity finishes. The toolbar is drawn flat, with no elevation.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.ConvertInvoiceFragment;
import jp.co.eltafen.eltafen.fragments.tablet.ConvertInvoiceTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

public class ConvertInvoiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The extras Bundle is read once and given to whichever fragment is chosen; it is null
            // when the intent had no extras.
            Bundle extras = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        ConvertInvoiceTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this,
                        ConvertInvoiceFragment.newInstance(extras));
            }
        }
        ApsalarTracker.trackEvent("show_activity_convert_invoice");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Uses the same menu resource as the invoice, deal and manual payment screens.
        inflater.inflate(R.menu.menu_fragment_invoice, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        if (item.getItemId() == android.R.id.home) {
            // Because up calls onBackPressed, it also shows the discard dialog instead of leaving
            // at once.
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void onBackPressed() {
        // Back only shows the dialog; finish runs solely in onConfirmed, so without confirmation
        // the form stays open.
        DialogUtils.createDiscardConfirmDialog(this, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                finish();
            }
        }).show();
    }

    @Override
    public void setToolbarElevation() {
        // toolbar is the field inherited from BaseActivity; an elevation of 0 removes its shadow.
        ViewCompat.setElevation(toolbar, 0.0F);
    }
}
