package jp.co.eltafen.eltafen.models;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Mail draft for a document. Each getter returns its field passed through Strings.nullToEmpty, not the raw
 * field.
 */
public class InvoiceMail implements Serializable {

    @SerializedName("to_email")
    String toEmail;

    @SerializedName("subject")
    String subject;

    @SerializedName("body")
    String body;

    public String getToEmail() {
        return Strings.nullToEmpty(toEmail);
    }

    public String getSubject() {
        return Strings.nullToEmpty(subject);
    }

    public String getBody() {
        return Strings.nullToEmpty(body);
    }
}
