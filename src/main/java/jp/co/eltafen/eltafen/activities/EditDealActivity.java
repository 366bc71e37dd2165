package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.EditDealFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

/**
 * Edits the deal passed under "deal". The saved deal is returned under the same key.
 */
public class EditDealActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The edit form has one layout for phones and tablets.
        if (savedInstanceState == null) {
            ActivityUtils.replaceFragment(this, EditDealFragment.newInstance(getIntent().getExtras()));
        }
        ApsalarTracker.trackEvent("show_activity_edit_deal");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // EditDealFragment takes its save item from this menu.
        getMenuInflater().inflate(R.menu.menu_edit_deal, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        // The up arrow shows the same save confirmation as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void onBackPressed() {
        // The screen closes only after the user confirms the dialog.
        DialogUtils.createSaveConfirmDialog(this, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                finish();
            }
        }).show();
    }
}
