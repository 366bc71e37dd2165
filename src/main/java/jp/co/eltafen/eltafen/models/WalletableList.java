/*
 * Gson wrapper for the walletables array; getWalletables returns the stored list, or null if the
 * key was absent.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalletableList implements Serializable {

  @SerializedName("walletables")
  private List<Walletable> walletables;

  public List<Walletable> getWalletables() {
    return walletables;
  }
}
