/*
 * Wallet entry for a transfer that exposes its integer id as a string.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

public class SmallTransferWallet extends NameAndItemIDable {
    @SerializedName(value = "id")
    int id;

    @Override
    public String getId() {
        // String concatenation never yields null; an absent id reads as "0".
        return "" + id;
    }

    @SerializedName(value = "name")
    String name;

    @Override
    public String getName() {
        return name;
    }
}
