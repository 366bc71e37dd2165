/*
 * Unwraps the "doc_mail" JSON object into an InvoiceMail; getDocMail returns null when that key is
 * absent.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceMailWrapper implements Serializable {
    @SerializedName("doc_mail")
    InvoiceMail docMail;

    public InvoiceMail getDocMail() {
        return docMail;
    }
}
