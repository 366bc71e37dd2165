/*
 * Debug-logs a failed reconcile request with the tag CreateInvoicePayment and the message "e:"
 * plus the throwable. As a doOnError side action it does not swallow the error, which continues on
 * to the subscriber.
 */
package jp.co.eltafen.eltafen.view_models;

import android.util.Log;

import rx.functions.Action1;

class CreateInvoicePaymentViewModel$ReconcileErrorHandler implements Action1 {
    final CreateInvoicePaymentViewModel model;

    CreateInvoicePaymentViewModel$ReconcileErrorHandler(CreateInvoicePaymentViewModel createinvoicepaymentviewmodel) {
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
