/*
 * Shows a list dialog of the other document types that can be created from the current document
 * type, and passes the picked type to the listener given at construction. The base ListDialog
 * drives the flow: updateTitle sets the heading, loadItems builds the type list from docType and
 * binds it through a DocTypeAdapter, and onItemSelected forwards the chosen entry.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;

import com.google.common.collect.Lists;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.adapters.DocTypeAdapter;

public class RelatedDocListDialog extends ListDialog {

    private RelatedDocListDialog.OnItemClickListener itemClickListener;
    private String docType;

    public RelatedDocListDialog(Context context, String docType, RelatedDocListDialog.OnItemClickListener itemClickListener) {
        super(context);
        this.docType = docType;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void updateTitle() {
        titleView.setText(R.string.docs_new_related);
    }

    @Override
    protected void loadItems() {
        List<String> docTypes = Lists.newArrayList();
        // Each known type yields the other two, e.g. "quotation" gives delivery_note then invoice,
        // in that display order; any other value leaves the list empty, and a null docType makes
        // the String switch throw NullPointerException.
        switch (this.docType) {
            case "delivery_note":
                docTypes.add("quotation");
                docTypes.add("invoice");
                break;
            case "quotation":
                docTypes.add("delivery_note");
                docTypes.add("invoice");
                break;
            case "invoice":
                docTypes.add("quotation");
                docTypes.add("delivery_note");
            default:
                break;
        }
        bindAdapter(new DocTypeAdapter(context, docTypes));
    }

    @Override
    protected void onItemSelected(Object item) {
        // Items that are not Strings, and clicks made while no listener was given, are ignored.
        if (item instanceof String && itemClickListener != null) {
            itemClickListener.onItemClick((String) item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String docType);
    }
}
