/*
 * Shows a receipt, or the screen for a new one when the intent carries no receipt. The field set
 * from the extras decides which menu is inflated and how back behaves. With a receipt, back
 * returns RESULT_OK at once. Without one, back first asks for confirmation in a delete dialog.
 */
package jp.co.eltafen.eltafen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.ReceiptFragment;
import jp.co.eltafen.eltafen.fragments.tablet.ReceiptTabletFragment;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

public class ReceiptActivity extends BaseActivity {

    /**
     * Read from the intent's extras on every creation, recreation included.
     */
    private Receipt receipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getIntent().getExtras();

        // A missing "receipt" entry leaves the field null, and checkAuthentication then reports
        // true.
        receipt = (Receipt) BundleUtils.getSerializableOrNull(arguments, "receipt");

        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, ReceiptTabletFragment.newInstance(arguments));
            } else {
                ActivityUtils.replaceFragment(this, ReceiptFragment.newInstance(arguments));
            }
        }

        ApsalarTracker.trackEvent("show_activity_receipt");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled =  true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * When no receipt is present, the first menu resource is used. Otherwise the second one is
     * used, and its add-more item is disabled for receipts that have deal summaries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (checkAuthentication()) {
            getMenuInflater().inflate(2131755023, menu);
        } else {
            getMenuInflater().inflate(2131755022, menu);

            // This branch runs only when receipt is non-null, so the dereference cannot fail here.
            if (this.receipt.hasDealSummaries()) {
                menu.findItem(R.id.action_add_receipt_more).setEnabled(false);
            }
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        if (!checkAuthentication()) {
            hideMaintenance();
        } else {
            DialogUtils$DialogCallbacks callbacks = new DialogUtils$DialogCallbacks() {
                @Override
                public void onConfirmed() {
                    hideMaintenance();
                }
            };

            DialogUtils.createDeleteConfirmDialog(this, callbacks).show();
        }
    }

    /**
     * Package-visible and final so the dialog callback's anonymous class can call it. It always
     * returns RESULT_OK with an empty data intent.
     */
    final void hideMaintenance() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Returns true exactly when no receipt was passed in.
     */
    private boolean checkAuthentication() {
        return receipt == null;
    }

}
