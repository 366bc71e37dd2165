/*
 * Sends a password reset request built from the caller's params plus fixed client fields, and
 * emits TRUE on success. It calls request, not requestWithAuth as the other view models here do.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;

import rx.Observable;

public class PasswordResetViewModel {

    ApiClient apiClient;

    public PasswordResetViewModel() {
        Injector.getComponent().inject(this);
    }

    public Observable<Boolean> resetPassword(JsonObject params) {
        // These fields are added to the caller's own JsonObject, so that object is changed after
        // the call, and any existing keys with the same names are replaced.
        params.addProperty("grant_type", "password");
        params.addProperty("client_id", "YOUR_CLIENT_ID");
        params.addProperty("client_secret", "YOUR_CLIENT_SECRET");

        return apiClient.request(1, "/api/p/passwords.json", params)
                .map(new PasswordResetViewModel$PasswordResetFunc(this));
    }

}
