/*
 * Hosts the invoice creation form, choosing a tablet or phone fragment built from the intent
 * extras. Back and up both open a save-confirmation dialog. On confirmation, the activity does not
 * simply finish: it navigates to InvoicesActivity through hideMaintenance. The toolbar is drawn
 * without elevation.
 */
package jp.co.eltafen.eltafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CreateInvoiceFragment;
import jp.co.eltafen.eltafen.fragments.tablet.CreateInvoiceTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

public class CreateInvoiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on first creation, so a recreated activity keeps its restored
        // form instead of getting a second one.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        CreateInvoiceTabletFragment.newInstance(getIntent().getExtras()));
            } else {
                ActivityUtils.replaceFragment(this,
                        CreateInvoiceFragment.newInstance(getIntent().getExtras()));
            }
        }
        ApsalarTracker.trackEvent("show_activity_create_invoice");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_fragment_invoice, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        if (item.getItemId() == android.R.id.home) {
            // Up runs the same confirmation flow as the back key.
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void onBackPressed() {
        DialogUtils.createSaveConfirmDialog(this, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                // Confirmation navigates through hideMaintenance instead of calling finish.
                hideMaintenance();
            }
        }).show();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if an InvoicesActivity is already in the task, every
     * activity above it, this one included, is finished and that instance comes to the front;
     * otherwise a new InvoicesActivity is started on top.
     */
    final void hideMaintenance() {
        Intent intent = IntentBuilder.create(this, InvoicesActivity.class).build();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void setToolbarElevation() {
        // The toolbar field inherited from BaseActivity gets elevation 0, which removes its
        // shadow.
        ViewCompat.setElevation(toolbar, 0.0F);
    }
}
