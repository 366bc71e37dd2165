/*
 * Once the current user has been fetched, refreshes the settlement label and switch from it and
 * reveals the detail wrapper that onResume hid.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import rx.observers.EmptyObserver;

class CompanyDetailFragment$1 extends EmptyObserver {
	final CompanyDetailFragment instance;
	CompanyDetailFragment$1(CompanyDetailFragment instance)
	{
		super();
		this.instance = instance;
	}
    @Override
    public void onNext(Object o) {
        // The emitted string itself is unused; only the arrival of a value matters.
        onDetailLoaded((String) o);
    }

	public void onDetailLoaded(String s) {
        instance.updateSettlementLabel();
        instance.companyDetailWrapper.setVisibility(View.VISIBLE);
    }
}
