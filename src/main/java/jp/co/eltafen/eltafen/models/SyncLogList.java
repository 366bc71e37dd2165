/*
 * Gson-mapped response holding the "sync_logs" list of SyncLog, which is null when the key is
 * absent.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SyncLogList implements Serializable {
    @SerializedName(value = "sync_logs")
    private List<SyncLog> syncLogs;

    public List<SyncLog> getSyncLogs() {
        return syncLogs;
    }
}
