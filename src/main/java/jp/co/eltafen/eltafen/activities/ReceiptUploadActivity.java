/*
 * Hosts the receipt upload screen. onCreate reads an optional Receipt from the launching intent's
 * extras and attaches either the tablet or the phone fragment, passing those same extras on.
 * Whether a receipt was supplied then decides both the options menu and the back behaviour,
 * through hideMaintenance. The field must therefore be set in onCreate before the menu is built or
 * back is pressed.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.ReceiptUploadFragment;
import jp.co.eltafen.eltafen.fragments.tablet.ReceiptUploadTabletFragment;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

public class ReceiptUploadActivity extends BaseActivity {
    /**
     * Null when the intent carried no "receipt" extra, which is the case of a new receipt;
     * otherwise it holds the receipt being maintained.
     */
    private Receipt receipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        receipt = (Receipt) BundleUtils.getSerializableOrNull(extras, "receipt");
        // The fragment is added only on first creation. After a restore the fragment manager
        // already holds the old fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, ReceiptUploadTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this, ReceiptUploadFragment.newInstance(extras));
            }
        }

        ApsalarTracker.trackEvent("show_activity_receipt_upload");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
        case android.R.id.home:
            // Home goes through onBackPressed, so for a new receipt the up button shows the same
            // confirm dialog as the back key.
            onBackPressed();
            consumed = true;
            break;
        default:
            consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // a new receipt has no Receipt object.
        // in this case, hide maintenance menu
        if (hideMaintenance()) {
            getMenuInflater().inflate(2131755023, menu);
        } else {
            getMenuInflater().inflate(2131755022, menu);

            // Here receipt is non-null because hideMaintenance returned false. When the receipt
            // has deal summaries, delete stays visible but is disabled.
            if (receipt.hasDealSummaries()) {
                menu.findItem(R.id.action_delete_receipt).setEnabled(false);
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // ask for confirmation before leaving if receipt does not exist
        if (hideMaintenance()) {
            // Leaving a new receipt discards it, so finish runs only when the user confirms.
            // Cancelling keeps the user on the screen.
            DialogUtils.createDeleteConfirmDialog(this, new DialogUtils$DialogCallbacks() {
                @Override
                public void onConfirmed() {
                    finish();
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    private boolean hideMaintenance() {
        return receipt == null;
    }
}
