/*
 * Gson-mapped holder for the year_summary object of a preview step; the field is package-private,
 * so same-package code can reach it directly.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreviewStepSummary implements Serializable {
    @SerializedName(value = "year_summary")
    YearSummary yearSummary;

    public YearSummary getYearSummary() {
        return this.yearSummary;
    }
}
