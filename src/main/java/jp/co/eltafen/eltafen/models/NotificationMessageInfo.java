/*
 * Gson-mapped detail object inside a notification, holding a "res" flag and an "action" string
 * that callers read through getters.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationMessageInfo implements Serializable {
    @SerializedName(value = "res")
    private Boolean res;
    @SerializedName(value = "action")
    private String action;

    public String getAction() {
        return this.action;
    }

    public boolean getRes() { return this.res; }
}
