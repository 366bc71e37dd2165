/*
 * Hosts the PDF preview of a document, choosing the tablet or phone fragment and passing the
 * intent extras to it as arguments. It inflates the send menu for the fragment to handle and maps
 * the up arrow onto the back key. Unlike the form screens, back is not intercepted, so leaving
 * needs no confirmation.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.InvoicePreviewFragment;
import jp.co.eltafen.eltafen.fragments.tablet.InvoicePreviewTabletFragment;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

/**
 * The PDF of a document: download, view, send. Extras: "invoice" (the document's id) and
 * "doc_type".
 */
public class InvoicePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on first creation; after a restore, the fragment manager
        // re-creates the existing one.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (TabletDetector.isTablet(this)) {
                // The tablet fragment is built directly and gets the extras through setArguments
                // before it is attached; the phone variant receives them through newInstance.
                InvoicePreviewTabletFragment fragment = new InvoicePreviewTabletFragment();
                fragment.setArguments(extras);
                ActivityUtils.replaceFragment(this, fragment);
            } else {
                ActivityUtils.replaceFragment(this, InvoicePreviewFragment.newInstance(extras));
            }
        }

        // Tracked on each onCreate, including re-creation.
        ApsalarTracker.trackEvent("show_activity_invoice_preview");
    }

    /**
     * The send entry that InvoicePreviewFragment handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is treated as back, so it returns to whichever screen lies below rather than to a
        // fixed parent.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
