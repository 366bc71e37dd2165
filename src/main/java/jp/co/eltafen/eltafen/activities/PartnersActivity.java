/*
 * Shows the partner list, with a tablet or phone fragment built from the intent extras. When the
 * screen was opened with request code 103 in its extras, back ends it by returning RESULT_OK to
 * the caller. In every other case back keeps its normal behaviour.
 */
package jp.co.eltafen.eltafen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.PartnersFragment;
import jp.co.eltafen.eltafen.fragments.tablet.PartnersTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class PartnersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras();

            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, PartnersTabletFragment.newInstance(arguments));
            } else {
                ActivityUtils.replaceFragment(this, PartnersFragment.newInstance(arguments));
            }
        }

        ApsalarTracker.trackEvent("show_activity_partners");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        switch (item.getItemId()) {
            // Up goes through onBackPressed below, so it follows the same request-code rule as the
            // back key.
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

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        int requestCode = intent.getIntExtra("request_code", -1);
        if (requestCode == 103) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
