/*
 * Holds the result status and message of an API response.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiStatus implements Serializable {
    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only status 1 counts as success. A response without a status field leaves 0, which reads as
     * failure.
     */
    public boolean isSuccess() {
        return status == 1;
    }
}
