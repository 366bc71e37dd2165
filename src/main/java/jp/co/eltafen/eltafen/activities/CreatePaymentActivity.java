package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CreatePaymentFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * Records a payment on the deal passed under "deal". CreatePaymentFragment needs this activity as
 * its host, for the date picker; it inflates its own menu. EditPaymentActivity hosts its form here
 * through newFragment and trackingEvent.
 */
public class CreatePaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The payment form has one layout for phones and tablets.
        if (savedInstanceState == null) {
            ActivityUtils.replaceFragment(this, newFragment(getIntent().getExtras()));
        }
        ApsalarTracker.trackEvent(trackingEvent());
    }

    Fragment newFragment(Bundle extras) {
        return CreatePaymentFragment.newInstance(extras);
    }

    String trackingEvent() {
        return "show_activity_create_payment";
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
