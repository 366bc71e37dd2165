/*
 * One page of deals read from JSON, with the models list and an Info that holds the total count.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DealList implements Serializable {

    @SerializedName(value = "info")
    private Info info;

    @SerializedName(value = "models")
    private List<Deal> models;

    public List<Deal> getModels() {
        return models;
    }

    public Info getInfo() {
        return info;
    }
}
