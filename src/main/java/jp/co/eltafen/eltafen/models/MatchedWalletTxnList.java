/*
 * Wraps the "models" list of WalletTxn read by Gson and reports whether it holds anything.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MatchedWalletTxnList implements Serializable {
    @SerializedName(value = "models")
    private List<WalletTxn> models;

    public List<WalletTxn> getModels() {
        return models;
    }

    /**
     * Treats a missing list, which is null when the key is absent, the same as an empty one, so
     * callers need no separate null check.
     */
    public boolean isEmpty() {
        return (getModels() == null || getModels().isEmpty());
    }
}
