/*
 * Named item loaded from JSON, with a String id and name that override NameAndItemIDable's
 * accessors, plus a deletable flag and category name. setName and setId let code build or rename
 * an item outside JSON.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Item extends NameAndItemIDable implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("deletable")
    private boolean deletable;

    @SerializedName("category_name")
    private String categoryName;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
