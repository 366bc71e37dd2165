package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An owner's account (private settlement) offered as a payment source in the deal form. The sign
 * is -1 for the loan side and 1 for the other; DealFormSelectables.findPrivateSettlementItem picks
 * by it.
 */
public class PrivateSettlementItem implements Serializable {
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "sign")
    private int sign;

    @SerializedName(value = "walletable_id")
    private int walletableId;

    @SerializedName(value = "walletable_name")
    private String walletableName;

    @SerializedName(value = "walletable_type")
    private String walletableType;

    public String getId() {
        return id;
    }

    public int getSign() {
        return sign;
    }

    public int getWalletableId() {
        return walletableId;
    }

    public String getWalletableName() {
        return walletableName;
    }

    public String getWalletableType() {
        return walletableType;
    }
}
