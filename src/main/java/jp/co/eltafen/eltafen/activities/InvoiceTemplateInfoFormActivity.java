package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.InvoiceTemplateInfoFormFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

/**
 * Template information (company, bank, notes) of a document form. Extra "invoice": the
 * InvoiceForm; the fragment returns it edited, with RESULT_OK.
 */
public class InvoiceTemplateInfoFormActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Phones and tablets show the same fragment.
            ActivityUtils.replaceFragment(this, InvoiceTemplateInfoFormFragment.newInstance(getIntent().getExtras()));
        }

        ApsalarTracker.trackEvent("show_activity_invoice_template_info_form");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice_template_info_form, menu);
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
