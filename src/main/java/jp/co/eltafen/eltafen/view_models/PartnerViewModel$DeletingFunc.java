/*
 * Maps a successful delete response to TRUE, ignoring its body, and clears the deleting flag so
 * deletePartner can run again.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Func1;

class PartnerViewModel$DeletingFunc implements Func1 {

    public Boolean onDeleted(String response) {
        viewModel.deleting = false;
        return Boolean.TRUE;
    }

    @Override
    public Object call(Object obj) {
        return onDeleted((String) obj);
    }

    final PartnerViewModel viewModel;

    PartnerViewModel$DeletingFunc(PartnerViewModel partnerviewmodel) {
        this.viewModel = partnerviewmodel;
    }
}
