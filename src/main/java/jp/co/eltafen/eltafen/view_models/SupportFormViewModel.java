/*
 * Posts a ticket JSON object through the authenticated API client with method code 1 and returns
 * the raw reply unparsed; the constructor's inject call sets apiClient.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;

import rx.Observable;

public class SupportFormViewModel {

    ApiClient apiClient;

    public SupportFormViewModel() {
        Injector.getComponent().inject(this);
    }

    public Observable<String> postTicket(JsonObject ticket) {
        return this.apiClient.requestWithAuth(1, "/api/p/tickets.json", ticket);
    }
}
