/*
 * Gson-mapped monthly upload limit, holding a has_limit flag and an integer count read straight
 * from JSON.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonthlyUploadLimit implements Serializable {
    @SerializedName(value = "has_limit")
    private boolean hasLimit;

    public boolean getHasLimit() {
        return this.hasLimit;
    }

    @SerializedName(value = "count")
    private int count;

    /**
     * count is a primitive that defaults to 0 when the key is absent, so this also returns true in
     * that case.
     */
    public boolean isCountZero() {
        return (this.count == 0);
    }

    public int getCount() {
        return this.count;
    }
}
