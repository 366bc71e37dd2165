/*
 * Gson-mapped page of wallet transactions with its Info block; both stay null when their keys are
 * missing.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalletTxnList implements Serializable {
  @SerializedName("info")
  private Info info;

  @SerializedName("models")
  private List<WalletTxn> models;

  public Info getInfo() {
    return info;
  }

  public List<WalletTxn> getModels() {
    return models;
  }
}
