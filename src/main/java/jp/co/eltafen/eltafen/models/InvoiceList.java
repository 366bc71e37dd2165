/*
 * Gson target for a list response: the "models" array fills invoices, alongside an Info object
 * read from the "info" key.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InvoiceList implements Serializable {
    @SerializedName("info")
    private Info info;

    @SerializedName("models")
    private List<Invoice> invoices;

    public Info getInfo() {
        return info;
    }

    public List<Invoice> getInvoices() {
        return invoices;
    }
}
