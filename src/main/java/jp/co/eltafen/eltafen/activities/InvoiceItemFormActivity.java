package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.InvoiceItemFormFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

/**
 * One line of a document form. Extras from the form: "issue_date", "tax_entry_method",
 * "amount_fraction", "doc_type", and for an existing line "index", "invoice_item", "request_code".
 * The fragment returns the line (or its deletion) with RESULT_OK.
 */
public class InvoiceItemFormActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Phones and tablets show the same fragment.
            ActivityUtils.replaceFragment(this, InvoiceItemFormFragment.newInstance(getIntent().getExtras()));
        }

        ApsalarTracker.trackEvent("show_activity_invoice_item_form");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice_item_form, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving without the fragment's confirm drops the changes, after confirmation.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.createDiscardConfirmDialog(this, new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                finish();
            }
        }).show();
    }
}
