/*
 * Gson-mapped sync log entry: the sync time kept as the raw string from JSON, an automatic-sync
 * flag, an integer status and a message.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyncLog implements Serializable {
    @SerializedName(value = "sync_at")
    private String syncAt;
    @SerializedName(value = "auto_sync")
    private boolean autoSync;
    @SerializedName(value = "sync_status")
    private int syncStatus;
    @SerializedName(value = "message")
    private String message;

    public String getSyncAt() {
        return syncAt;
    }

    public boolean isAutoSync() {
        return autoSync;
    }

    /**
     * Returned exactly as received; this class gives no meaning to its values.
     */
    public int getSyncStatus() {
        return syncStatus;
    }

    public String getMessage() {
        return message;
    }
}
