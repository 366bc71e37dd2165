/*
 * Receives the company list emitted by the load request and hands it to the fragment for display;
 * completion and errors keep the base observer's behaviour.
 */
package jp.co.eltafen.eltafen.fragments;

import java.util.List;

import jp.co.eltafen.eltafen.models.Company;

import rx.observers.EmptyObserver;

class CompaniesFragment$1 extends EmptyObserver {
	final CompaniesFragment fragment;
	CompaniesFragment$1(CompaniesFragment fragment) 
	{
		super();
		this.fragment = fragment;
	}
    @Override
    public void onNext(Object o) {
       // The raw observer receives Object, so the value is cast to the list the fetch emits.
       onCompaniesLoaded((List) o);
    }

    public void onCompaniesLoaded(List<Company> companies) {
       fragment.showCompanies(companies);
    }
}
