/*
 * Read-only profile record that Gson fills from the JSON keys named in the annotations. It has no
 * setters, so its values come only from deserialization or Java serialization.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
  @SerializedName("id")
  private String id;

  @SerializedName("email")
  private String email;

  @SerializedName("display_name")
  private String displayName;

  @SerializedName("first_name")
  private String firstName;

  @SerializedName("last_name")
  private String lastName;

  @SerializedName("first_name_kana")
  private String firstNameKana;

  @SerializedName("last_name_kana")
  private String lastNameKana;

  @SerializedName("last_company_id")
  private String lastCompanyId;

  /**
   * Gson builds the nested Company list, which stays null rather than empty when the key is
   * missing, so callers of getCompanies must check for null.
   */
  @SerializedName("companies")
  private List<Company> companies;

  /**
   * Primitive flags and numbers keep false or 0 when their keys are absent, and that cannot be
   * told apart from an explicit false or 0 in the JSON.
   */
  @SerializedName("mail_authorized")
  private boolean mailAuthorized;

  @SerializedName("mail_auth_f")
  private int mailAuthF;

  @SerializedName("external_cid")
  private long externalCid;

  @SerializedName("role")
  private String role;

  public String getId() {
    return id;
  }

  public String getEmail() {
    return email;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getFirstNameKana() {
    return firstNameKana;
  }

  public String getLastNameKana() {
    return lastNameKana;
  }

  public String getLastCompanyId() {
    return lastCompanyId;
  }

  public List<Company> getCompanies() {
    return companies;
  }

  public boolean isMailAuthorized() {
    return mailAuthorized;
  }

  public int getMailAuthF() {
    return mailAuthF;
  }

  public long getExternalCid() {
    return externalCid;
  }

  public String getRole() {
    return role;
  }
}
