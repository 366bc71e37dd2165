/*
 * Gson target for a response body whose top-level "deal" key holds the deal. SaveFunc unwraps it
 * with getDeal.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.co.eltafen.eltafen.models.Deal;

public class PaymentFormViewModel$DealWrapper implements Serializable {
  @SerializedName("deal")
  private Deal deal;

  public Deal getDeal() {
    return deal;
  }
}
