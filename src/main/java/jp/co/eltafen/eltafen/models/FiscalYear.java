/*
 * Start and end of a fiscal year read from JSON as DateTime values; either is null when its key is
 * absent.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

public class FiscalYear implements Serializable {
    @SerializedName(value = "start_date")
    private DateTime startDate;

    @SerializedName(value = "end_date")
    private DateTime endDate;

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }
}
