/*
 * Total count read from JSON, as held by Filebox.info; it stays 0 when the key is absent.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileboxInfo implements Serializable {
    @SerializedName(value = "total")
    int total;

    public int getTotal() {
        return total;
    }
}
