/*
 * Pairs an invoice template result with a document reference id from JSON. It also holds a local
 * enabled flag that starts true and changes only through setEnabled.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyInfo implements Serializable {

    @SerializedName(value = "result")
    InvoiceTemplate result;

    @SerializedName(value = "doc_ref_id")
    String docRefId;

    private boolean enabled = true;

    public InvoiceTemplate getResult() {
        return result;
    }

    public String getDocRefId() {
        return docRefId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
