/*
 * Minimal wallet transaction holding an id and a description, built through create;
 * ReconcileTransfer uses it for its wallet_txn field.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmallWalletTxn implements Serializable {
    @SerializedName(value = "id")
    int id;
    @SerializedName(value = "description")
    String description;

    /**
     * Sets both fields in one call, since the class has no constructor that takes them.
     */
    public static SmallWalletTxn create(int id, String description) {
        SmallWalletTxn smallWalletTxn = new SmallWalletTxn();
        smallWalletTxn.id = id;
        smallWalletTxn.description = description;
        return smallWalletTxn;
    }
}
