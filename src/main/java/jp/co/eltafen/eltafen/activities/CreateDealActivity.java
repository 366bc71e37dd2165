/*
 * Hosts the deal creation form, a tablet or phone fragment chosen at first creation and built from
 * the launching intent's extras. It shares the invoice menu resource. Both back and up lead to a
 * save-confirmation dialog, and the activity finishes only once that dialog reports confirmation.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CreateDealFragment;
import jp.co.eltafen.eltafen.fragments.tablet.CreateDealTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

public class CreateDealActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only when there is no saved state; on recreation the restored
        // fragment is kept, and the screen event below still fires.
        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, CreateDealTabletFragment.newInstance(getIntent().getExtras()));
            } else {
                ActivityUtils.replaceFragment(this, CreateDealFragment.newInstance(getIntent().getExtras()));
            }
        }
        ApsalarTracker.trackEvent("show_activity_create_deal");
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
            // Routing up through onBackPressed means the toolbar arrow also asks for confirmation.
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void onBackPressed() {
        // This uses the save-confirm dialog rather than the discard dialog of the conversion
        // screen; the activity closes only through onConfirmed.
        DialogUtils.createSaveConfirmDialog(this, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                finish();
            }
        }).show();
    }
}
