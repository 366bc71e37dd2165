/*
 * Hosts the partner creation form, adding a fragment built from the launching intent's extras on
 * first creation, and records a screen event on each creation. It inflates the save-confirm menu.
 * Back and up both show a save-confirmation dialog, and the activity finishes only when that
 * dialog confirms.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CreatePartnerFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

public class CreatePartnerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The extras are read only when there is no saved state; a recreated activity keeps
            // its restored fragment.
            Bundle extras = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this,
                        CreatePartnerFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this,
                        CreatePartnerFragment.newInstance(extras));
            }
        }
        ApsalarTracker.trackEvent("show_activity_create_partner");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // This menu resource differs from the invoice menu used by the other creation screens.
        inflater.inflate(R.menu.menu_fragment_save_confirm, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        if (item.getItemId() == android.R.id.home) {
            // Up is routed to onBackPressed, so it also asks for confirmation.
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void onBackPressed() {
        // Only onConfirmed calls finish; until then the partner form stays on screen.
        DialogUtils.createSaveConfirmDialog(this, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                finish();
            }
        }).show();
    }
}
