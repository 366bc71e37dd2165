/*
 * Shows one partner's details. The serialized partner is taken from the intent extras under
 * "partner", its name is used as the screen title, and the whole extras bundle goes to a tablet or
 * phone fragment. An options menu is also inflated, and the up arrow is mapped to back.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.PartnerFragment;
import jp.co.eltafen.eltafen.fragments.tablet.PartnerTabletFragment;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.BundleUtils;

public class PartnerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read on every creation, so the title is set again after recreation even
        // though the fragment is created only on a fresh start.
        Bundle partnerBundle = getIntent().getExtras();
        Partner partner = (Partner)BundleUtils.getSerializableOrNull(partnerBundle, "partner");

        // If no usable partner is found under "partner", the activity keeps its default title, but
        // the fragment still receives the same bundle.
        if (partner != null) {
            setTitle(partner.getName());
        }

        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, PartnerTabletFragment.newInstance(partnerBundle));
            } else {
                ActivityUtils.replaceFragment(this, PartnerFragment.newInstance(partnerBundle));
            }
        }

        ApsalarTracker.trackEvent("show_activity_partner");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear. Item clicks fall through to the base
        // class except for home.
        getMenuInflater().inflate(2131755019, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
