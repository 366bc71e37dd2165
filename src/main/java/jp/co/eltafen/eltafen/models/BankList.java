/*
 * Deserialized wrapper for the banks array of a response, with each entry read as a Walletable.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BankList implements Serializable {
    @SerializedName(value = "banks")
    private List<Walletable> banks;

    public List<Walletable> getBanks() {
        return banks;
    }

}
