/*
 * Creates or updates a partner on the server from caller-built JSON params and emits the parsed
 * Partner. updatePartner targets the partner set through setPartner, by its id, and emits nothing
 * when none is set. createPartner needs no partner.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Partner;

import rx.Observable;

public class PartnerFormViewModel {

    ApiClient apiClient;

    private Partner partner;

    public PartnerFormViewModel() {
        Injector.getComponent().inject(this);
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public Partner getPartner() {
        return partner;
    }

    public Observable<Partner> createPartner(JsonObject params) {
        return apiClient.requestWithAuth(1, "/api/p/partners.json", params)
                .map(new PartnerFormViewModel$SavePartnerFunc(this));
    }

    public Observable<Partner> updatePartner(JsonObject params) {
        if (partner == null) {
            return Observable.empty();
        }

        // The emitted Partner leaves the partner field unchanged.
        return apiClient.requestWithAuth(2, "/api/p/partners/" + partner.getId() + ".json", params)
                .map(new PartnerFormViewModel$SavePartnerFunc(this));
    }

}
