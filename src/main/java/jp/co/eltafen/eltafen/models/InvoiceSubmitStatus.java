package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * "doc_submit_status" of a document: the submission state of each of its related documents. The
 * states are kept as the server sent them and written back unchanged.
 */
public class InvoiceSubmitStatus implements Serializable {
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "doc_id")
    private int docId;

    @SerializedName(value = "invoice")
    private String invoiceStatus;

    @SerializedName(value = "quotation")
    private String quotationStatus;

    @SerializedName(value = "delivery_note")
    private String deliveryNoteStatus;

    public int getId() {
        return id;
    }

    public int getDocId() {
        return docId;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getQuotationStatus() {
        return quotationStatus;
    }

    public String getDeliveryNoteStatus() {
        return deliveryNoteStatus;
    }
}
