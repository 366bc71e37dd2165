/*
 * Parses a partner JSON response into a Partner with GsonFactory's Gson; createPartner and
 * updatePartner both map their responses through it. The stored view model is never read, and the
 * result is not written back to it.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class PartnerFormViewModel$SavePartnerFunc implements Func1 {

    @Override
    public Object call(Object obj) {
        return parsePartner((String) obj);
    }

    public Partner parsePartner(String response) {
        return GsonFactory.getGson().fromJson(response, Partner.class);
    }

    final PartnerFormViewModel viewModel;

    PartnerFormViewModel$SavePartnerFunc(PartnerFormViewModel partnerformviewmodel) {
        this.viewModel = partnerformviewmodel;
    }
}
