/*
 * Holds the company's private-settlement flag and sends it to the current company's update
 * endpoint. Once the request completes it clears the API cache and copies the flag onto
 * CurrentUser's company. The flag starts false and is encoded as 1 or 0, so after
 * setPrivateSettlement(true) buildRequestBody gives {"private_settlement":1}.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;

import rx.Observable;
import rx.functions.Action0;

public class CompanyDetailViewModal {

  @Inject ApiClient apiClient;
  @Inject ApiCache apiCache;
  @Inject CurrentUser currentUser;

  boolean privateSettlement = false;

  public CompanyDetailViewModal() {
    Injector.getComponent().inject(this);
  }

  public void setPrivateSettlement(boolean privateSettlement) {
    this.privateSettlement = privateSettlement;
  }

  public int getPrivateSettlementValue() {
    return privateSettlement ? 1 : 0;
  }

  public JsonObject buildRequestBody() {
    JsonObject params = new JsonObject();
    params.addProperty("private_settlement", getPrivateSettlementValue());
    return params;
  }

  /**
   * The local company is updated from the privateSettlement field, not from params, so the two
   * agree only when params comes from buildRequestBody. doOnCompleted does not run when the
   * request errors, so the cache and company stay as they were.
   */
  public Observable<String> updatePrivateSettlement(JsonObject params) {
    String urlPrefix = "/api/p/companies/";
    String urlSuffix = "/update_private_settlement.json";

    return apiClient
        .requestWithAuth(2,
            urlPrefix + currentUser.getCompanyCode() + urlSuffix,
            params)
        .doOnCompleted(new Action0() {
          @Override
          public void call() {
            apiCache.clear();
            currentUser.getCompany().setPrivateSettlement(privateSettlement);
          }
        });
  }


}
