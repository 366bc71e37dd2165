/*
 * Logs a failed receipt confirmation at debug level under a fixed tag, as "e:" followed by the
 * throwable's toString. It is attached with doOnError, so it only observes: the error still
 * reaches the subscriber.
 */
package jp.co.eltafen.eltafen.view_models;

import android.util.Log;

import rx.functions.Action1;

class OriginalReceiptConfirmViewModel$OriginalReceiptConfirmErrorHandler implements Action1 {

    final OriginalReceiptConfirmViewModel viewModel;

    OriginalReceiptConfirmViewModel$OriginalReceiptConfirmErrorHandler(
            OriginalReceiptConfirmViewModel originalreceiptconfirmviewmodel) {
        viewModel = originalreceiptconfirmviewmodel;
    }

    public void logError(Throwable t) {
        String logTag = "OriginalReceiptConfirm";
        StringBuilder message = new StringBuilder();
        message.append("e:").append(t);
        Log.d(logTag, message.toString());
    }

    @Override
    public void call(Object obj) {
        logError((Throwable) obj);
    }
}
