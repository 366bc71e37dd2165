/*
 * doOnError action for fetchProgresses: writes the throwable at debug level under the
 * FinalReturnSteps tag with an "e:" prefix, and the error still continues to subscribers.
 */
package jp.co.eltafen.eltafen.view_models;

import android.util.Log;

import rx.functions.Action1;

class FinalReturnStepsViewModel$2 implements Action1 {
    final FinalReturnStepsViewModel viewModel;

    FinalReturnStepsViewModel$2(FinalReturnStepsViewModel finalReturnStepsViewModel) {
        super();
        viewModel = finalReturnStepsViewModel;
    }

    @Override
    public void call(Object obj)
    {
        logError((Throwable)obj);
    }

    public void logError(Throwable throwable)
    {
        Log.d("FinalReturnSteps", (new StringBuilder()).append("e:").append(throwable).toString());
    }
}
