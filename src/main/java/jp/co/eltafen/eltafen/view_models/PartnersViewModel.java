/*
 * Fetches the full partner list in one request. The loading flag blocks a second fetch while one
 * is outstanding. The parser clears it when a response arrives, and the error handler clears it on
 * failure.
 */
package jp.co.eltafen.eltafen.view_models;

import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Partner;

import rx.Observable;

public class PartnersViewModel {

    ApiClient apiClient;

    boolean loading = false;

    public PartnersViewModel() {
        Injector.getComponent().inject(this);
    }

    public Observable<List<Partner>> fetchPartners() {
        if (loading) {
            return Observable.empty();
        }

        loading = true;
        return apiClient.requestWithAuth(0, "/api/p/partners.json", null)
                .map(new PartnersViewModel$GettingPartnersFunc(this))
                .doOnError(new PartnersViewModel$PartnerErrorHandler(this));
    }

}
