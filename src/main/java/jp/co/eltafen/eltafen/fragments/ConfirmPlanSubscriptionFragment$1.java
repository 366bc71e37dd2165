/*
 * Handles a successful checkout. It records purchase events, pops the fragment back stack to its
 * root and finishes the current activity. It then opens the return screen, passing the purchased
 * plan in the intent extras.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.common.base.Strings;

import jp.co.eltafen.eltafen.activities.SettingsActivity;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.FragmentUtils;

import rx.observers.EmptyObserver;

class ConfirmPlanSubscriptionFragment$1 extends EmptyObserver {
	final ConfirmPlanSubscriptionFragment instance;
	/**
	 * Step key computed in submitPayment before the request; when it is null or empty, no
	 * source-specific event is recorded.
	 */
	final String purchaseSource;
	final Fragment fragment;
	ConfirmPlanSubscriptionFragment$1(
			ConfirmPlanSubscriptionFragment instance, String purchaseSource, Fragment fragment2) 
	{
		super();
		this.instance = instance;
		this.purchaseSource = purchaseSource;
		this.fragment = fragment2;
	}
    @Override
    public void onNext(Object o) {
        onPurchased((String) o);
    }

	public void onPurchased(String plan) 
	{
        ApsalarTracker.trackEvent("purchased");
        if (!Strings.isNullOrEmpty(purchaseSource)) {
            ApsalarTracker.trackEvent("purchased_from_" + purchaseSource);
        }
        // Pops the fragments back to the root before the activity is finished.
        FragmentUtils.popBackStackToRoot(fragment);
        instance.getActivity().finish();

        // Falls back to the settings screen when no return class came in the arguments, and stores
        // that choice on the fragment.
        if (instance.returnToClass == null) {
            instance.returnToClass = SettingsActivity.class;
        }
        // The plan string emitted by checkout travels under success_subscription to the target
        // screen.
        Intent i = IntentBuilder.create(instance.getActivity(), instance.returnToClass)
                        .putString("success_subscription", plan)
                        .build();

        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are closed instead of a duplicate being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        instance.startActivity(i);
	}
}
