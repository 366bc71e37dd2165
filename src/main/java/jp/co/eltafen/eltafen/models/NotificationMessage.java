/*
 * Gson-mapped push notification payload with alert text, a sound, a numeric badge and a nested
 * NotificationMessageInfo. It exposes read-only getters, and no field is set in this code.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    @SerializedName(value = "alert")
    private String alert;
    @SerializedName(value = "sound")
    private String sound;
    /**
     * A primitive int, so a payload without "badge" reads as 0.
     */
    @SerializedName(value = "badge")
    private int badge;
    @SerializedName(value = "info")
    private NotificationMessageInfo info;

    public String getAlert() { return this.alert; }
    public String getSound() { return this.sound; }
    public int getBadge() { return this.badge; }
    public NotificationMessageInfo getInfo() { return this.info; }
}
