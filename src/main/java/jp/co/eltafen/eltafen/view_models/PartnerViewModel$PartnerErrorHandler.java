/*
 * Clears the deleting flag when the delete request fails, so a later deletePartner call sends a
 * new request instead of returning an empty stream.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Action1;

class PartnerViewModel$PartnerErrorHandler implements Action1 {

    public void handleError(Throwable t) {
        viewModel.deleting = false;
    }

    @Override
    public void call(Object obj) {
        handleError((Throwable) obj);
    }

    final PartnerViewModel viewModel;

    PartnerViewModel$PartnerErrorHandler(PartnerViewModel partnerviewmodel) {
        this.viewModel = partnerviewmodel;
    }
}
