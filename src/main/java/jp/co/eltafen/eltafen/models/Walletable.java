/*
 * Holds one wallet entry mapped by Gson and exposes it through the NameAndItemIDable getters, so
 * it can be handled like other id-and-name items. It also carries sync settings and a balance
 * formatted for display.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.co.eltafen.eltafen.utils.NumberUtils;

public class Walletable extends NameAndItemIDable implements Serializable {

  /**
   * Kept protected, like name and type, so subclasses can read the mapped values directly.
   */
  @SerializedName("id")
  protected int id;

  @SerializedName("name")
  protected String name;

  @SerializedName("type")
  protected String type;

  @SerializedName("sync_status")
  private int syncStatus;

  @SerializedName("sync_support")
  private boolean syncSupport;

  @SerializedName("login_label")
  private String loginLabel;

  @SerializedName("deletable")
  private boolean deletable;

  @SerializedName("sync_status_label")
  private String syncStatusLabel;

  @SerializedName("updated_at")
  private String updatedAt;

  @SerializedName("auto_sync")
  private boolean autoSync;

  @SerializedName("last_balance")
  private int lastBalance;

  /**
   * Returns the numeric id as text to fit the parent's String id; for example, 17 becomes "17".
   */
  @Override
  public String getId() {
    return String.valueOf(id);
  }

  @Override
  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public int getSyncStatus() {
    return syncStatus;
  }

  public boolean isSyncSupport() {
    return syncSupport;
  }

  public boolean isDeletable() {
    return deletable;
  }

  public String getLoginLabel() {
    return loginLabel;
  }

  public String getSyncStatusLabel() {
    return syncStatusLabel;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public boolean isAutoSync() {
    return autoSync;
  }

  /**
   * Formats the int balance with the shared currency format from NumberUtils.
   */
  public String getLastBalanceText() {
    return NumberUtils.getCurrencyFormat().format(lastBalance);
  }
}
