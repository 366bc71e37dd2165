/*
 * Gson-mapped revision of a receipt, holding its description, the id of the editing user and a
 * timestamp object whose presence Receipt checks.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiptRevision implements Serializable {
    @SerializedName(value = "description")
    String description;
    @SerializedName(value = "user_id")
    String userId;
    @SerializedName(value = "timestamp")
    ReceiptTimestamp timestamp;

    public String getDescription() {
        return description;
    }

    public String getUserId() {
        return userId;
    }

    public ReceiptTimestamp getTimestamp() {
        return timestamp;
    }
}
