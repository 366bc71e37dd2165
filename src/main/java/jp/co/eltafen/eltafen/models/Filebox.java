/*
 * One page of receipts read from JSON, with the models list and a FileboxInfo that holds the total
 * count.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Filebox implements Serializable {

    @SerializedName(value = "info")
    FileboxInfo info;

    @SerializedName(value = "models")
    List<Receipt> models;

    public FileboxInfo getInfo() {
        return info;
    }

    public List<Receipt> getModels() {
        return models;
    }
}
