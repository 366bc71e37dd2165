/*
 * Clears the loading flag when fetching the partners fails or parsing them throws, so
 * fetchPartners can send a new request.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Action1;

class PartnersViewModel$PartnerErrorHandler implements Action1 {

    public void handleError(Throwable t) {
        viewModel.loading = false;
    }

    @Override
    public void call(Object obj) {
        handleError((Throwable) obj);
    }

    final PartnersViewModel viewModel;

    PartnersViewModel$PartnerErrorHandler(PartnersViewModel partnersviewmodel) {
        this.viewModel = partnersviewmodel;
    }
}
