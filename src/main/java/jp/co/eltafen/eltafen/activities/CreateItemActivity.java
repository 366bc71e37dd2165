/*
 * Hosts the item creation or editing form, a tablet or phone fragment built from the intent
 * extras. When the extras carry an item, its name becomes the screen title. Back and up both open
 * a save-confirmation dialog, and the activity finishes only on confirmation.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CreateItemFragment;
import jp.co.eltafen.eltafen.fragments.tablet.CreateItemTabletFragment;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

public class CreateItemActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the saved-state check because they feed both the title and
        // the fragment.
        Bundle extras = getIntent().getExtras();

        // Whatever is stored under "item" is cast to Item, so a Serializable of another type there
        // throws ClassCastException.
        Item item = (Item) BundleUtils.getSerializableOrNull(extras, "item");
        if (item != null) {
            // The title is set on every creation, recreation included; with no item, the default
            // title stays.
            setTitle(item.getName());
        }

        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, CreateItemTabletFragment.newInstance(extras));
            } else {
                ActivityUtils.replaceFragment(this, CreateItemFragment.newInstance(extras));
            }
        }
        ApsalarTracker.trackEvent("show_activity_create_item");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // This screen inflates its own create-item menu, not the shared invoice menu.
        inflater.inflate(R.menu.menu_fragment_create_item, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed, so it shows the same save dialog as the back key.
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    @Override
    public void onBackPressed() {
        // Back shows a save-confirmation dialog, and finish runs only from onConfirmed; otherwise
        // the activity stays open.
        DialogUtils.createSaveConfirmDialog(this, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                finish();
            }
        }).show();
    }
}
