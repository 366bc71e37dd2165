package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.views.adapters.DocTypeAdapter;

/**
 * Lets the user pick the type of a new document (quotation, delivery note, invoice) and passes the
 * choice on as a String.
 */
public class DocTypeListDialog extends ListDialog {

    private final DocTypeListDialog.OnItemClickListener listener;

    public DocTypeListDialog(Context context, DocTypeListDialog.OnItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void updateTitle() {
        titleView.setText(R.string.document_selection_dialog_title);
    }

    @Override
    protected void loadItems() {
        bindAdapter(new DocTypeAdapter(context, Invoice.DOC_TYPES));
    }

    @Override
    protected void onItemSelected(Object item) {
        if (item instanceof String && listener != null) {
            listener.onItemClick((String) item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String docType);
    }
}
