/*
 * Gson-mapped plan that carries only a name, read from the "name" key.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Plan implements Serializable {
    @SerializedName(value = "name")
    private String name;

    public String getName() {
        return this.name;
    }
}
