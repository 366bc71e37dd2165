/*
 * Lets the user view and change the company's private-settlement setting and save it from the
 * options menu. Each onResume hides the detail area and fetches the current user;
 * CompanyDetailFragment$1 then fills the label and switch from the stored company and shows the
 * area. Switch changes reach the view model through CompanyDetailFragment$2. Saving builds a
 * request body from the view model, sends it, then refetches the current user, and
 * CompanyDetailFragment$3 closes the screen once both have finished.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.view_models.CompanyDetailViewModal;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;

public class CompanyDetailFragment extends Fragment {

    public static CompanyDetailFragment newInstance(Bundle extras) {
        CompanyDetailFragment f = new CompanyDetailFragment();
        // The extras become the fragment's arguments, which Android keeps across fragment
        // recreation.
        f.setArguments(extras);

        return f;
    }

    /**
     * Bound by ButterKnife in onCreateView; these fields must be set before onResume and the
     * switch listener touch them.
     */
    View companyDetailWrapper;
    TextView privateSettlementLabel;
    Switch privateSettlementInput;

    /**
     * Set by the members injector in onCreate.
     */
    CompanyDetailViewModal companyDetailViewModal;
    AuthViewModel authViewModel;
    ErrorDisplayer errorDisplayer;
    CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_detail, container, false);
        ButterKnife.inject(this, view);

        // Opting in to the options menu is what makes onCreateOptionsMenu and
        // onOptionsItemSelected run for this fragment.
        setHasOptionsMenu(true);

        // The listener can be attached only after the views are bound, since the switch field is
        // null before that.
        this.bindSwitchListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hidden until the user fetch returns, so the label and switch are not shown before they
        // are filled.
        companyDetailWrapper.setVisibility(View.INVISIBLE);

        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                this.getActivity(), this.getString(R.string.info_loading));

        // The subscription is not stored; the indicator is dismissed by finallyDo when the fetch
        // completes or fails.
        authViewModel.fetchCurrentUser()
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(this.getActivity()))
                .subscribe(new CompanyDetailFragment$1(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean boundAction;

        switch (item.getItemId()) {
            case R.id.action_save_company_detail:
                this.saveCompanyDetail();
                boundAction = true;
                break;
            default:
                // Items this fragment does not handle go to the superclass, which returns false by
                // default.
                boundAction = super.onOptionsItemSelected(item);
        }

        return boundAction;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when the menu lacks this id, so the item must already be present
        // when this runs.
        menu.findItem(R.id.action_save_company_detail).setEnabled(true);
    }

    /**
     * Reads the stored company, so it is called only after the current user fetch has delivered a
     * value.
     */
    final void updateSettlementLabel() {
        // When isOrgCodeTwo is true the label shows the private-settlement text; otherwise it
        // shows the account text.
        if (this.currentUser.getCompany().isOrgCodeTwo())
            privateSettlementLabel.setText(R.string.setting_label_private);
        else
            privateSettlementLabel.setText(R.string.setting_label_account);

        // The view model is set directly as well as through the switch, because setChecked fires
        // the listener only when the checked state changes, and an unchanged switch would
        // otherwise leave the view model unset.
        this.companyDetailViewModal.setPrivateSettlement(this.currentUser.getCompany().isPrivateSettlement());
        this.privateSettlementInput.setChecked(this.currentUser.getCompany().isPrivateSettlement());
    }

    private void bindSwitchListener() {
        this.privateSettlementInput.setOnCheckedChangeListener(new CompanyDetailFragment$2(this));
    }

    private void saveCompanyDetail() {
        // The body is built from the view model's state before any request starts.
        JsonObject requestBody = this.companyDetailViewModal.buildRequestBody();
        // concat subscribes to the reload only after the update completes, and an update error
        // skips the reload; the activity is finished only on overall completion.
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(this.getActivity(),
                this.getString(R.string.info_updating_company_detail));

        // Save the setting, then reload the current user
        Observable.concat(
                this.companyDetailViewModal.updatePrivateSettlement(requestBody),
                this.authViewModel.fetchCurrentUser()
        )
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(this.getActivity()))
                .subscribe(new CompanyDetailFragment$3(this));
    }
}
