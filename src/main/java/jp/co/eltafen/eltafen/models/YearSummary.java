/*
 * Gson fills the three fields from the keys named in @SerializedName; the getters only read them
 * back, so a key absent from the response reads as 0.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Income, expense and profit of the fiscal year ("year_summary"), in yen.
 */
public class YearSummary implements Serializable {
    @SerializedName(value = "income")
    private long income;

    @SerializedName(value = "expense")
    private long expense;

    @SerializedName(value = "profit")
    private long profit;

    public long getIncome() {
        return income;
    }

    public long getExpense() {
        return expense;
    }

    public long getProfit() {
        return profit;
    }
}
