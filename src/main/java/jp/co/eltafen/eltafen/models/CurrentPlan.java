/*
 * The current charge status together with the list of available charge plans, as read from JSON.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrentPlan implements Serializable {
    @SerializedName(value = "charge")
    private ChargeStatus charge;

    @SerializedName(value = "plans")
    private List<ChargePlan> plans;

    public ChargeStatus getCharge() {
        return charge;
    }

    public List<ChargePlan> getPlans() {
        return plans;
    }

    /**
     * Requires a non-empty plans list: an empty list throws IndexOutOfBoundsException, and a
     * missing one throws NullPointerException.
     */
    public ChargePlan getFirstPlan() {
        return getPlans().get(0);
    }
}
