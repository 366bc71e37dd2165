/*
 * Reports a checkout failure by wrapping the error in an EltafenError and handing it to the
 * fragment's error displayer.
 */
package jp.co.eltafen.eltafen.fragments;

import com.android.volley.VolleyError;

import jp.co.eltafen.eltafen.api.EltafenError;

import rx.functions.Action1;

class ConfirmPlanSubscriptionFragment$2 implements Action1 {
	final ConfirmPlanSubscriptionFragment instance;
	ConfirmPlanSubscriptionFragment$2(ConfirmPlanSubscriptionFragment instance) {
		this.instance = instance;
	}
	@Override
	public void call(Object arg) {
		showError((Throwable) arg);
	}

	public void showError(Throwable throwable) {
       // Expects the error to be a VolleyError, as the cast requires.
       instance.errorDisplayer.handleError(instance.getActivity(), new EltafenError((VolleyError) throwable));
    }
}
