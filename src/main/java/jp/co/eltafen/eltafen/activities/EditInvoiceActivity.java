/*
 * Hosts the document edit form, choosing the tablet or phone fragment and passing the intent
 * extras to it unchanged as arguments. Saving is left to the fragment through the shared invoice
 * menu. The activity decides how the screen is left: the up arrow and the back key both go through
 * onBackPressed, which asks before discarding. The toolbar is drawn flat.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.EditInvoiceFragment;
import jp.co.eltafen.eltafen.fragments.tablet.EditInvoiceTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

/**
 * Editing (or duplicating) a document. Extra "invoice": the InvoiceForm to edit. RESULT_OK tells
 * the document screen to reload.
 */
public class EditInvoiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a fresh start. After rotation or a restore, the fragment
        // manager re-creates the existing fragment, and adding it again would stack a second form.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, EditInvoiceTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this, EditInvoiceFragment.newInstance(extras));
            }
        }

        // Tracked on every onCreate, so a re-creation after rotation is counted again.
        ApsalarTracker.trackEvent("show_activity_edit_invoice");
    }

    /**
     * The same menu as the create screen (its save item is handled by the fragment).
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragment_invoice, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through onBackPressed so it shows the same discard confirmation instead of
        // navigating up directly.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving drops the changes, after confirmation.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so finish() in onConfirmed is the only way out from
        // here; dismissing the dialog keeps the screen and its edits.
        DialogUtils.createDiscardConfirmDialog(this, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                finish();
            }
        }).show();
    }

    /**
     * Overrides the base activity's elevation hook with zero, so the toolbar casts no shadow on
     * the content below it.
     */
    @Override
    public void setToolbarElevation() {
        ViewCompat.setElevation(toolbar, 0.0F);
    }
}
