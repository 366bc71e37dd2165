package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Address of a partner ("address" in the partner JSON). The forms send zipcode, prefecture_code,
 * street_name1 and street_name2; the server adds id, prefecture_name and short_address.
 */
public class Address implements Serializable {
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "zipcode")
    private String zipcode;

    /**
     * 0 when the key is absent or null, which Prefectures.findByCode does not match.
     */
    @SerializedName(value = "prefecture_code")
    private int prefectureCode;

    @SerializedName(value = "prefecture_name")
    private String prefectureName;

    @SerializedName(value = "street_name1")
    private String streetName1;

    @SerializedName(value = "street_name2")
    private String streetName2;

    @SerializedName(value = "short_address")
    private String shortAddress;

    public String getId() {
        return id;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * Same value as getZipcode.
     */
    public String getZipCode() {
        return getZipcode();
    }

    public int getPrefectureCode() {
        return prefectureCode;
    }

    public String getPrefectureName() {
        return prefectureName;
    }

    public String getStreetName1() {
        return streetName1;
    }

    public String getStreetName2() {
        return streetName2;
    }

    public String getShortAddress() {
        return shortAddress;
    }
}
