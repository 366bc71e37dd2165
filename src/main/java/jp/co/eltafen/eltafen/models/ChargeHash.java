/*
 * Holds charge parameters read from JSON and rebuilds them as a request body nested under a
 * charge_hash key.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargeHash implements Serializable {
    @SerializedName(value = "token_id")
    private String tokenId;

    @SerializedName(value = "base_plan_id")
    private int basePlanId;

    @SerializedName(value = "add_user_num")
    private int addUserNum;

    @SerializedName(value = "add_user_plan_id")
    private int addUserPlanId;

    public String getTokenId() {
        return tokenId;
    }

    public int getBasePlanId() {
        return basePlanId;
    }

    public JsonObject toJsonObject() {
        JsonObject root = new JsonObject();
        JsonObject chargeHash = new JsonObject();
        chargeHash.addProperty("token_id", getTokenId());
        chargeHash.addProperty("base_plan_id", getBasePlanId());
        // The optional counts are sent only when positive, but base_plan_id is sent even when it
        // is 0. For example, tokenId "t", basePlanId 2, addUserNum 0 and addUserPlanId 5 give
        // {"charge_hash":{"token_id":"t","base_plan_id":2,"add_user_plan_id":5}}.
        if (addUserNum > 0) {
            chargeHash.addProperty("add_user_num", addUserNum);
        }
        if (addUserPlanId > 0) {
            chargeHash.addProperty("add_user_plan_id", addUserPlanId);
        }
        root.add("charge_hash", chargeHash);
        return root;
    }
}
