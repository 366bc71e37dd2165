/*
 * Runs when the save-and-reload sequence completes: it records a tracking event and closes the
 * hosting activity, leaving onNext and onError to the base observer.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.tools.ApsalarTracker;

import rx.observers.EmptyObserver;

class CompanyDetailFragment$3 extends EmptyObserver<String> {
	final CompanyDetailFragment instance;
	CompanyDetailFragment$3(CompanyDetailFragment instance) 
	{
		super();
		this.instance = instance;
	}

	@Override
	public void onCompleted() {
		ApsalarTracker.trackEvent("save_company_detail");
		instance.getActivity().finish();
	}
    
}
