/*
 * Dismisses the checkout loading indicator; submitPayment attaches it with finallyDo, so it runs
 * on success and on error alike.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.functions.Action0;

class ConfirmPlanSubscriptionFragment$3 implements Action0 {
	final ConfirmPlanSubscriptionFragment instance;
	final LoadingIndicator loadingIndicator;
	ConfirmPlanSubscriptionFragment$3(
			ConfirmPlanSubscriptionFragment instance, LoadingIndicator loadingIndicator) 
	{
		this.instance = instance;
		this.loadingIndicator = loadingIndicator;
	}
    @Override
    public void call() {
        this.loadingIndicator.dismiss();
    }
}
