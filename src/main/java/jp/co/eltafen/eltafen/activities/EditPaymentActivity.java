package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import jp.co.eltafen.eltafen.fragments.EditPaymentFragment;

/**
 * Edits or deletes the payment "settlement_line" of the deal "deal". The fragment inflates its own
 * menu and returns the updated deal under "deal".
 */
public class EditPaymentActivity extends CreatePaymentActivity {

    @Override
    Fragment newFragment(Bundle extras) {
        return EditPaymentFragment.newInstance(extras);
    }

    @Override
    String trackingEvent() {
        return "show_activity_edit_payment";
    }
}
