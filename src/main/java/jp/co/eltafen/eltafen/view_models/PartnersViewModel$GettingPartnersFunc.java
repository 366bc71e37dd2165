/*
 * Parses the partner list response and returns its partners, clearing the loading flag first. If
 * parsing throws, the error passes to the doOnError handler attached after this map, which clears
 * the flag as well.
 */
package jp.co.eltafen.eltafen.view_models;

import java.util.List;

import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.models.PartnerList;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class PartnersViewModel$GettingPartnersFunc implements Func1 {

    @Override
    public Object call(Object obj) {
        return parsePartners((String) obj);
    }

    public List<Partner> parsePartners(String response) {
        viewModel.loading = false;
        return GsonFactory.getGson().fromJson(response, PartnerList.class).getPartners();
    }

    final PartnersViewModel viewModel;

    PartnersViewModel$GettingPartnersFunc(PartnersViewModel partnersviewmodel) {
        this.viewModel = partnersviewmodel;
    }
}
