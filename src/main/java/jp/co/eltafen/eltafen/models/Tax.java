/*
 * Gson-mapped tax class that prints as its name and compares by id. Integer flags from JSON become
 * booleans by comparing them with 1. calculateTax turns a principal into a tax amount using a
 * percentage derived from tax_rate_div. calculateTaxOnAmount is a separate static two-bracket
 * calculation on an amount.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.co.eltafen.eltafen.utils.FractionUtils;

public class Tax extends NameAndItemIDable implements Serializable {
    @SerializedName(value = "id")
    private String id;

    @Override
    public String getId() {
        return getTaxId();
    }

    @SerializedName(value = "name")
    private String name;

    @Override
    public String getName() {
        return name;
    }

    public String getTaxId() {
        return id;
    }

    @SerializedName(value = "use_div")
    private int useDiv;

    /**
     * Only 1 counts as enabled; 0 or any other value gives false, and the two checks below follow
     * the same rule.
     */
    public boolean isUseDivEnabled() {
        return useDiv == 1;
    }

    @SerializedName(value = "use_income")
    private int useIncome;

    public boolean isUsableForIncome() {
        return useIncome == 1;
    }

    @SerializedName(value = "use_expense")
    private int useExpense;

    public boolean isUsableForExpense() {
        return useExpense == 1;
    }

    @SerializedName(value = "tax_rate_div")
    private int taxRateDiv;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tax tax = (Tax) o;

        return !(id != null ? !id.equals(tax.id) : tax.id != null);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * A zero rate gives 0 without rounding. Otherwise taxDefault 2 computes rate × principal /
     * 100, and any other value computes rate × principal / (100 + rate), which treats the
     * principal as tax-inclusive. For example, rate 10 on a principal of 1100 gives 110 or 100.
     * FractionUtils then rounds the double according to taxFraction.
     */
    public long calculateTax(long principalAmount, int taxFraction, int taxDefault) {
        int taxRatePercent = getTaxRatePercent();
        long taxAmount;
        if (taxRatePercent == 0) {
            taxAmount = 0L;
        } else {
            double dTaxAmount;
            switch (taxDefault) {
                case 2:
                    dTaxAmount = (taxRatePercent * principalAmount) / 100.0;
                    break;
                default:
                    dTaxAmount = (taxRatePercent * principalAmount) / (100.0 + taxRatePercent);
                    break;
            }
            taxAmount = FractionUtils.roundDouble(dTaxAmount, taxFraction);
        }
        return taxAmount;
    }

    private int getTaxRatePercent() {
        int taxRate;
        // Codes 1, 2 and 3 map to 5, 8 and 10 percent. Any other code, including 0 when the key is
        // absent, gives 0 and so no tax.
        switch (taxRateDiv) {
            case 1:
                taxRate = 5;
                break;
            case 2:
                taxRate = 8;
                break;
            case 3:
                taxRate = 10;
                break;
            default:
                taxRate = 0;
                break;
        }
        return taxRate;
    }

    public static long calculateTaxOnAmount(long amount) {
        // Above 1,000,000, the excess is multiplied by 0.2042 and 102,100 is added; at or below
        // it, the whole amount is multiplied by 0.1021, with the result floored in both cases. So
        // 1,500,000 gives floor(500,000 × 0.2042) + 102,100, about 204,200, and 1,000,000 gives
        // about 102,100, so the two brackets meet at the boundary.
        if (amount > 1000000) {
            return (long) Math.floor((amount- 1000000) * 0.2042) + 102100;
        } else {
            return (long) Math.floor(amount * 0.1021);
        }
    }
}
