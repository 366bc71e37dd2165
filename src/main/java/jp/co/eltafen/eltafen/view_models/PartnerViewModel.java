/*
 * Holds one partner for display and deletes it on the server. deletePartner sets the deleting flag
 * and returns an empty stream while the flag is set. The mapper clears it on success and the error
 * handler clears it on failure.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Partner;

import rx.Observable;

public class PartnerViewModel {

    ApiClient apiClient;

    private Partner partner;
    boolean deleting;

    public PartnerViewModel() {
        Injector.getComponent().inject(this);
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public Partner getPartner() {
        return partner;
    }

    public boolean isDeletable() {
        // False when no partner is set.
        return partner != null && partner.isDeletable();
    }

    public Observable<Boolean> deletePartner() {
        if (deleting) {
            return Observable.empty();
        }
        deleting = true;
        // Uses the id of the partner set through setPartner.
        return apiClient.requestWithAuth(3, "/api/p/partners/" + partner.getId() + ".json", null)
                .map(new PartnerViewModel$DeletingFunc(this))
                .doOnError(new PartnerViewModel$PartnerErrorHandler(this));
    }

}
