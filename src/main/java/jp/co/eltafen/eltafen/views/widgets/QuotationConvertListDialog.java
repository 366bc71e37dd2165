/*
 * ListDialog filled with the document types offered after a quotation. On each show, ListDialog
 * calls the overrides here to set the title and bind a fresh DocTypeAdapter. A row click reaches
 * onItemSelected, which passes String items to the listener, and ListDialog then dismisses.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.views.adapters.DocTypeAdapter;

/**
 * Lets the user pick one of Invoice.DOC_TYPES_AFTER_QUOTATION and passes the choice on as a String.
 */
public class QuotationConvertListDialog extends ListDialog {

    public QuotationConvertListDialog(Context context, QuotationConvertListDialog$OnItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    private QuotationConvertListDialog$OnItemClickListener listener;

    @Override
    protected void updateTitle() {
        titleView.setText(R.string.document_selection_dialog_title);
    }

    @Override
    protected void loadItems() {
        // A new adapter is built on every show, so the rows are rebuilt each time the dialog
        // opens.
        bindAdapter(new DocTypeAdapter(context, Invoice.DOC_TYPES_AFTER_QUOTATION));
    }

    @Override
    protected void onItemSelected(Object item) {
        // Non-String items and a null listener are ignored, but the dialog still closes.
        if (item instanceof String && listener != null) {
            listener.onItemClick((String) item);
        }
    }
}
