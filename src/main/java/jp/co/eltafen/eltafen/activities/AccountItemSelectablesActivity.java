/*
 * Hosts a fragment that lists account items and returns the one the user picks to the screen that
 * launched it. The fragment receives this activity's intent extras as its arguments. It reports
 * the choice through the AccountItemSelectablesCallback this activity implements.
 * onAccountItemSelected then packs the item and the deal line position into the result intent and
 * finishes.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.AccountItemSelectablesFragment;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.views.adapters.AccountItemSelectablesAdapter;

public class AccountItemSelectablesActivity extends BaseActivity implements
        AccountItemSelectablesAdapter.AccountItemSelectablesCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on first creation; after a configuration change, the
        // framework restores the fragment that is already attached, and adding another would
        // duplicate it.
        if (savedInstanceState == null) {
            AccountItemSelectablesFragment fragment = AccountItemSelectablesFragment.newInstance();
            // The launching intent's extras become the fragment's arguments unchanged; getExtras()
            // is null when the intent carried none.
            fragment.setArguments(getIntent().getExtras());
            ActivityUtils.replaceFragment(this, fragment);
        }
        // This sits outside the check, so the event is recorded on every creation, including
        // recreation after a rotation.
        ApsalarTracker.trackEvent("show_activity_account_item_selectables");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_fragment_account_item_selectables, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        // The toolbar's up arrow behaves exactly like the back key; returning true marks the click
        // as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    public void onAccountItemSelected(AccountItem item, int dealLinePosition) {
        // The position is passed back unchanged, so a selection made for position 2 returns
        // "deal_line_position" = 2 beside the serialized item; the caller must read both keys by
        // these exact names.
        setResult(RESULT_OK, IntentBuilder.create()
                .putSerializable("account_item", item)
                .putInt("deal_line_position", dealLinePosition)
                .build());
        finish();
    }
}
