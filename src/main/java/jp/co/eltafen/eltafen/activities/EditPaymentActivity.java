package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.EditPaymentFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * Edits or deletes the payment "settlement_line" of the deal "deal". The fragment inflates its own
 * menu and returns the updated deal under "deal".
 */
public class EditPaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The payment form has one layout for phones and tablets.
        if (savedInstanceState == null) {
            ActivityUtils.replaceFragment(this, EditPaymentFragment.newInstance(getIntent().getExtras()));
        }
        ApsalarTracker.trackEvent("show_activity_edit_payment");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }
}
