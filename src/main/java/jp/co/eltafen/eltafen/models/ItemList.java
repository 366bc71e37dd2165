/*
 * Gson-mapped holder for a JSON response carrying an "items" list of Item and an "info" object;
 * each stays null when its key is absent.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemList implements Serializable {

    @SerializedName(value = "items")
    private List<Item> items;

    public List<Item> getItems() {
        return this.items;
    }

    @SerializedName(value = "info")
    private Info info;

    public Info getInfo() {
        return this.info;
    }
}
