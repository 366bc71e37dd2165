/*
 * Gson-mapped response holding the "partners" list of Partner, which is null when the key is
 * absent.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartnerList implements Serializable {

    @SerializedName(value = "partners")
    private List<Partner> partners;

    public List<Partner> getPartners() {
        return this.partners;
    }
}
