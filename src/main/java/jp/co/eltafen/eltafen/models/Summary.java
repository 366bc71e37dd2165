/*
 * Gson-mapped dashboard summary holding the latest and upcoming standard deals, a wallet
 * transaction count and a nested Amounts block of actual income and expense. The lists and the
 * Amounts block stay null when their keys are absent.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.eltafen.eltafen.utils.NumberUtils;

public class Summary {

    @SerializedName(value = "latest_standards")
    private List<Deal> latestStandards;

    public List<Deal> getLatestStandards() {
        return latestStandards;
    }

    @SerializedName(value = "upcoming_standards")
    private List<Deal> upcomingStandards;

    public List<Deal> getUpcomingStandards() {
        return upcomingStandards;
    }

    @SerializedName(value = "wallet_txns_count")
    private int walletTxnsCount;

    public int getWalletTxnsCount() {
        return walletTxnsCount;
    }


    /**
     * Holds both totals as longs and formats them, and their difference, with NumberUtils'
     * currency format.
     */
    public static class Amounts {
        @SerializedName(value = "actual_income")
        private long actualIncome;

        @SerializedName(value = "actual_expense")
        private long actualExpense;

        public String getFormattedActualIncome() {
            return NumberUtils.getCurrencyFormat().format(actualIncome);
        }

        public String getFormattedActualExpense() {
            return NumberUtils.getCurrencyFormat().format(actualExpense);
        }

        public String getFormattedBalance() {
            // The balance is income minus expense; for example, 300000 − 120000 gives 180000, and
            // when expense is larger the value passed to format is negative.
            return NumberUtils.getCurrencyFormat().format(actualIncome - actualExpense);
        }
    }

    @SerializedName(value = "amounts")
    private Amounts amounts;

    public Amounts getAmounts() {
        return this.amounts;
    }

}
