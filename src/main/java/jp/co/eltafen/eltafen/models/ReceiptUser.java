/*
 * Gson-mapped user attached to a receipt, reduced to a single display label.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiptUser implements Serializable {
    @SerializedName(value = "email")
    String email;
    @SerializedName(value = "display_name")
    String displayName;

    public String getDisplayNameOrEmail() {
        // Falls back to email when displayName is null or empty; email may itself be null.
        return (displayName == null || displayName.length() <= 0) ? email : displayName;
    }
}
