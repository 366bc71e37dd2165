/*
 * A pair of taxes read from JSON under tax_rate_5 and tax_rate_8. AccountItem.getTax picks one of
 * them by date, and matchesTaxName checks both names.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultTax implements Serializable {

    @SerializedName(value = "tax_rate_5")
    private Tax taxRate5;

    @SerializedName(value = "tax_rate_8")
    private Tax taxRate8;

    public Tax getTaxRate5() {
        return taxRate5;
    }

    public Tax getTaxRate8() {
        return taxRate8;
    }
}
