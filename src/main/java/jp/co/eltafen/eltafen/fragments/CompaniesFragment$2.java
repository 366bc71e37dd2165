/*
 * Handles a successful company selection by storing the returned company and user on the shared
 * current-user store, clearing the API cache and opening the home screen.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;

import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.view_models.CompaniesViewModel.Me;

import rx.observers.EmptyObserver;

class CompaniesFragment$2 extends EmptyObserver{
	final CompaniesFragment fragment;
	CompaniesFragment$2(CompaniesFragment fragment) 
	{
		super();
		this.fragment = fragment;
	}
    @Override
    public void onNext(Object o) {
        onLoginSuccess((Me) o);
    }

    public void onLoginSuccess(Me me) {
        fragment.currentUser.setCompany(me.getCompany());
        fragment.currentUser.setUser(me.getUser());
        // The cache is cleared only after the new company and user are stored, and before the home
        // screen is started.
        fragment.apiCache.clear();

        Intent i = new Intent(fragment.getActivity(), HomeActivity.class);
        fragment.startActivity(i);
    }
}
