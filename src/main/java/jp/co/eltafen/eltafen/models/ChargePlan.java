package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A paid plan offered or subscribed to. The id is sent back as "plan" when subscribing; the price
 * is in yen per month.
 */
public class ChargePlan implements Serializable {
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "price")
    private int price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
