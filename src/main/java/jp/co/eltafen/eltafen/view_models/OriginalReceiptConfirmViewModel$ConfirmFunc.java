/*
 * Maps the confirm response to the Receipt already held by the view model. The response body is
 * ignored, so the emitted receipt is the one set before confirm, not data from the server.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.Receipt;

import rx.functions.Func1;

class OriginalReceiptConfirmViewModel$ConfirmFunc implements Func1 {

    final OriginalReceiptConfirmViewModel viewModel;

    OriginalReceiptConfirmViewModel$ConfirmFunc(OriginalReceiptConfirmViewModel originalreceiptconfirmviewmodel) {
        viewModel = originalreceiptconfirmviewmodel;
    }

    public Receipt getReceipt(String response) {
        return viewModel.receipt;
    }

    @Override
    public Object call(Object obj) {
        return getReceipt((String) obj);
    }
}
