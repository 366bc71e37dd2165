/*
 * Error body of an API response, reduced to its message field, which subclasses can read directly.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EltafenErrorResponse implements Serializable {
    @SerializedName(value = "message")
    protected String message;

    public String getMessage() {
        return message;
    }
}
