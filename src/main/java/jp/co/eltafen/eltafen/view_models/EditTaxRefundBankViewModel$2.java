/*
 * Error side effect for fetchTaxRefundBank: logs the throwable at debug level under the
 * EditTaxRefundBank tag, prefixed with "e:". As a doOnError action it does not swallow the error,
 * so subscribers still receive it.
 */
package jp.co.eltafen.eltafen.view_models;

import android.util.Log;

import rx.functions.Action1;

class EditTaxRefundBankViewModel$2 implements Action1 {
    final EditTaxRefundBankViewModel viewModel;

    EditTaxRefundBankViewModel$2(EditTaxRefundBankViewModel editTaxRefundBankViewModel) {
        super();
        viewModel = editTaxRefundBankViewModel;
    }

    @Override
    public void call(Object obj)
    {
        logError((Throwable)obj);
    }

    public void logError(Throwable throwable)
    {
        Log.d("EditTaxRefundBank", (new StringBuilder()).append("e:").append(throwable).toString());
    }
}
