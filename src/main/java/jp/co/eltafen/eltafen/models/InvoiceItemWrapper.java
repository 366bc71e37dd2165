/*
 * Unwraps the "doc_item" JSON object that each entry of Invoice's doc_items list is nested in.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceItemWrapper implements Serializable {
    @SerializedName("doc_item")
    InvoiceItem docItem;

    public InvoiceItem getDocItem() {
        return docItem;
    }
}
