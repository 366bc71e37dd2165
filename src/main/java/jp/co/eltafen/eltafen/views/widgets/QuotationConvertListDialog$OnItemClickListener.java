/*
 * Receives the document type string chosen in QuotationConvertListDialog.
 */
package jp.co.eltafen.eltafen.views.widgets;

public interface QuotationConvertListDialog$OnItemClickListener {
    void onItemClick(String docType);
}
