package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.CompanyDetailFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * Company detail (the private settlement setting), opened from the settings screen. The menu holds
 * the save item that CompanyDetailFragment enables and handles.
 */
public class CompanyDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // One fragment for phones and tablets.
            ActivityUtils.replaceFragment(this, CompanyDetailFragment.newInstance(getIntent().getExtras()));
        }

        ApsalarTracker.trackEvent("show_activity_company_detail");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflated before the fragment's onCreateOptionsMenu, which looks the save item up.
        getMenuInflater().inflate(R.menu.menu_company_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
