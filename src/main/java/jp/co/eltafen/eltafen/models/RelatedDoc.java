/*
 * Gson-mapped reference to a related document holding only an integer id, which is 0 when the key
 * is absent.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelatedDoc implements Serializable {
    @SerializedName(value = "id")
    private int id;

    public int getId() {
        return this.id;
    }
}
