/*
 * Debug-logs a failed matched-transactions request under the tag CreateInvoicePayment, as "e:"
 * followed by the throwable. It is attached with doOnError, so the error still reaches the
 * subscriber afterwards.
 */
package jp.co.eltafen.eltafen.view_models;

import android.util.Log;

import rx.functions.Action1;

class CreateInvoicePaymentViewModel$MatchedWalletTxnsErrorHandler implements Action1 {
    final CreateInvoicePaymentViewModel model;

    CreateInvoicePaymentViewModel$MatchedWalletTxnsErrorHandler(CreateInvoicePaymentViewModel createinvoicepaymentviewmodel) {
        model = createinvoicepaymentviewmodel;
    }

    @Override
    public void call(Object obj) {
        logError((Throwable) obj);
    }

    public void logError(Throwable e) {
        Log.d("CreateInvoicePayment", (new StringBuilder()).append("e:").append(e).toString());
    }
}
