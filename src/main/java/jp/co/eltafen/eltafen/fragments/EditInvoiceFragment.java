package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;

import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.utils.BundleUtils;

/**
 * Editing a document: the create screen filled with the document from the "invoice" argument (an
 * InvoiceForm). Its header is locked, so the footer's submit and draft buttons update the document
 * (and return RESULT_OK); the save menu item stores it as a new document (a duplicate).
 */
public class EditInvoiceFragment extends CreateInvoiceFragment {

    public static EditInvoiceFragment newInstance(Bundle args) {
        EditInvoiceFragment fragment = new EditInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also puts the document being edited into the view model: its lines, the lines that count for
     * tax, and the header lock. Company information and selectables are loaded on resume, as on
     * the create screen.
     */
    @Override
    protected void initFromArguments() {
        super.initFromArguments();
        InvoiceForm invoice = (InvoiceForm) BundleUtils.getSerializableOrNull(getArguments(), "invoice");
        if (invoice != null) {
            viewModel.setInvoice(invoice);
            viewModel.setInvoiceItems(invoice.getDocItems());
            viewModel.collectTaxableItems();
            viewModel.setHeaderLocked(true);
        }
    }
}
