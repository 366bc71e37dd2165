/*
 * Hosts the tax refund bank editing fragment and hands it this activity's intent extras. Both the
 * back key and the toolbar up arrow show a save confirmation dialog before leaving. The activity
 * closes only when the dialog's confirm callback runs.
 */
package jp.co.eltafen.eltafen.activities.final_return;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.EditTaxRefundBankFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

public class EditTaxRefundBankActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped on recreation because the fragment manager restores the existing fragment along
        // with its edited state.
        if (savedInstanceState == null) {
            ActivityUtils.replaceFragment(
                    this,
                    EditTaxRefundBankFragment.newInstance(getIntent().getExtras())
            );
        }

        ApsalarTracker.trackEvent("show_activity_edit_tax_refund_bank");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131755027, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            // The up arrow calls onBackPressed, so it shows the same confirmation instead of
            // closing the screen directly.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen by itself: finish runs only from onConfirmed, so cancelling
        // the dialog leaves the user editing.
        DialogUtils.createSaveConfirmDialog(this, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                finish();
            }
        }).show();
    }
}
