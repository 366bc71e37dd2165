/*
 * Gson-mapped business partner whose id and name satisfy NameAndItemIDable, so it prints as its
 * name. Its other fields are long name, kana name, address, a deletable flag and partner address,
 * all read-only. Identity rests on id alone: equals and hashCode both use it, so two Partner
 * objects with the same id collapse into one in hash sets even when their names differ.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Partner extends NameAndItemIDable implements Serializable {
    @SerializedName(value = "id")
    private String id;

    @Override
    public String getId() {
        return id;
    }

    @SerializedName(value = "name")
    private String name;

    @Override
    public String getName() {
        return name;
    }

    @SerializedName(value = "long_name")
    private String longName;

    public String getLongName() {
        return this.longName;
    }

    @SerializedName(value = "name_kana")
    private String nameKana;

    public String getNameKana() {
        return nameKana;
    }

    @SerializedName(value = "address")
    private Address address;

    public Address getAddress() {
        return address;
    }

    @SerializedName(value = "deletable")
    private boolean deletable;

    public boolean isDeletable() {
        return deletable;
    }

    @SerializedName(value = "partner_address")
    private String partnerAddress;

    public String getPartnerAddress() {
        return partnerAddress;
    }

    /**
     * The setters for name and id let code build a Partner without JSON. Changing id changes
     * equality and hash, so do not change it while the object sits in a hash-based collection.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    // id が同じなら等しいとみなす
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Partner partner = (Partner) o;

        // True when both ids are null or the two ids are equal; for example, ids "7" and "7" match
        // whatever the names are.
        return !(id != null ? !id.equals(partner.id) : partner.id != null);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which matches equals, where two null ids are equal.
        return id != null ? id.hashCode() : 0;
    }
}
