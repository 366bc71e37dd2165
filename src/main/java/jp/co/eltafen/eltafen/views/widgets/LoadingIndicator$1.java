/*
 * Action0 returned by LoadingIndicator.dismissAction; calling it dismisses that indicator.
 */
package jp.co.eltafen.eltafen.views.widgets;

import rx.functions.Action0;

class LoadingIndicator$1 implements Action0 {

    final LoadingIndicator indicator;

    LoadingIndicator$1(LoadingIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void call() {
        indicator.dismiss();
    }
}
