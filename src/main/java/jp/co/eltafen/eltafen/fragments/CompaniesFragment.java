/*
 * Shows the companies the user can switch to, and switches the session to the one tapped.
 * Dependencies arrive in onCreate through the injector, the list view is bound in onCreateView,
 * and each onResume starts a fresh load whose result reaches showCompanies through
 * CompaniesFragment$1. A tap goes through CompaniesFragment$$ViewInjector$1 to onCompanyClicked,
 * which sends the selection; CompaniesFragment$2 then updates the current user and opens the home
 * screen. Each request shows a loading indicator that is dismissed when the request ends or is
 * unsubscribed.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.CompaniesViewModel;
import jp.co.eltafen.eltafen.views.adapters.CompaniesAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import rx.Subscription;

public class CompaniesFragment extends Fragment {

    public static CompaniesFragment newInstance() {
        return new CompaniesFragment();
    }

    /**
     * These fields are package-private so that the members injector and the helper observers in
     * this package can set and read them.
     */
    ApiCache apiCache;
    CurrentUser currentUser;
    CompaniesViewModel companiesViewModel;
    ErrorDisplayer errorDisplayer;

    /**
     * Null before onCreateView and after onDestroyView resets the bindings, which is why
     * showCompanies checks it.
     */
    ListView companiesListView;

    /**
     * Kept so that onPause can cancel an in-flight load.
     */
    private Subscription loadSubscription;
    /**
     * Kept so that onDestroy can cancel a pending selection; unlike the load, it is not cancelled
     * on pause.
     */
    private Subscription selectSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run here, before onResume uses companiesViewModel and errorDisplayer.
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_companies, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading on every resume refreshes the list each time the fragment comes back to the
        // foreground.
        this.loadCompanies();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (loadSubscription != null) {
            // Unsubscribing fires doOnUnsubscribe, which dismisses the loading indicator even when
            // the request never finishes.
            loadSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        if (selectSubscription != null) {
            selectSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }

    private void loadCompanies() {
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                this.getActivity(), this.getActivity().getString(R.string.info_loading));

        // Both finallyDo and doOnUnsubscribe dismiss the indicator: the first covers completion or
        // error, and the second covers cancellation from onPause.
        loadSubscription = this.companiesViewModel.fetchCompanies()
                .finallyDo(loadingIndicator.dismissAction())
                .doOnUnsubscribe(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(this.getActivity()))
                .subscribe(new CompaniesFragment$1(this));
    }

    final void showCompanies(List<Company> companies) {
        // The result can arrive after onDestroyView has nulled the list, and in that case it is
        // dropped.
        if (companiesListView == null) {
            return;
        }
        companiesListView.setAdapter(
                new CompaniesAdapter(getActivity(), companies, currentUser.getCompanyCode()));
    }

    public void onCompanyClicked(AdapterView<?> parent, int position) {
        // The list's item at the tapped position is a Company, and only its id is sent with the
        // selection.
        String companyId = ((Company) parent.getItemAtPosition(position)).getId();
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                this.getActivity(), this.getActivity().getString(R.string.info_loading));

        // The indicator is dismissed on termination or on the unsubscribe done in onDestroy.
        selectSubscription = this.companiesViewModel.selectCompany(companyId)
                .finallyDo(loadingIndicator.dismissAction())
                .doOnUnsubscribe(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(this.getActivity()))
                .subscribe(new CompaniesFragment$2(this));
    }
}
