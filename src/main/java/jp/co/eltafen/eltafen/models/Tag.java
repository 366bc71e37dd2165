/*
 * Gson-mapped tag with id, name, category name and shortcut strings, plus checks on the category
 * name.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tag implements Serializable {

    @SerializedName(value = "id")
    private String id;

    public String getId() {
        return id;
    }

    @SerializedName(value = "name")
    private String name;

    public String getName() {
        return name;
    }

    @SerializedName(value = "category_name")
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    @SerializedName(value = "shortcut")
    private String shortcut;

    public String getShortcut() {
        return shortcut;
    }

    @SerializedName(value = "shortcut_num")
    private String shortcutNum;

    public String getShortcutNum() {
        return shortcutNum;
    }

    /**
     * An exact, case-sensitive match on categoryName, which must be non-null here and in isItem
     * and isDefault. A category other than "partner", "item" or "default" makes all three checks
     * false.
     */
    public boolean isPartner() {
        return categoryName.equals("partner");
    }

    public boolean isItem() {
        return categoryName.equals("item");
    }

    public boolean isDefault() {
        return categoryName.equals("default");
    }
}
