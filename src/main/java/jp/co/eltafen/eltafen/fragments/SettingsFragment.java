/*
 * Settings screen. onCreate injects the dependencies and onCreateView binds the views. onResume
 * then refreshes the company, plan, version, passcode and mail-authorization labels from
 * CurrentUser and the app lock. The bound click handlers open the matching activities. Tapping
 * plan info fetches the current plan behind a loading indicator before opening
 * CurrentPlanActivity, and logout asks for confirmation first.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AcknowledgementActivity;
import jp.co.eltafen.eltafen.activities.CompaniesActivity;
import jp.co.eltafen.eltafen.activities.CompanyDetailActivity;
import jp.co.eltafen.eltafen.activities.CurrentPlanActivity;
import jp.co.eltafen.eltafen.activities.ItemsActivity;
import jp.co.eltafen.eltafen.activities.MailAuthActivity;
import jp.co.eltafen.eltafen.activities.PartnersActivity;
import jp.co.eltafen.eltafen.activities.PasscodePreferencesActivity;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.utils.FragmentUtils;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import org.wordpress.passcodelock.AppLockManager;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.observers.EmptyObserver;

public class SettingsFragment extends Fragment {

    /**
     * Filled by SettingsFragment_MembersInjector during onCreate and null before that.
     */
    CurrentUser currentUser;
    CurrentPlanViewModel currentPlanViewModel;
    AuthViewModel authViewModel;
    ErrorDisplayer errorDisplayer;

    /**
     * Bound in onCreateView and set to null in onDestroyView, so they can only be used while the
     * view exists.
     */
    TextView currentCompany;
    TextView currentPlan;
    TextView appVersion;
    TextView passcodeStatus;
    LinearLayout mailAuth;
    TextView mailAuthStatus;
    ViewGroup companyDetail;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection in onCreate comes before onCreateView and onResume, which read the injected
        // fields.
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binds the view fields and click listeners to this layout; any id missing from the layout
        // makes binding fail here.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // onResume runs each time the fragment comes back, so the labels pick up changes made in
        // activities started from this screen.
        super.onResume();

        currentCompany.setText(currentUser.getCompanyName());
        currentPlan.setText(currentUser.getPlanName());
        appVersion.setText("2.4.4");

        // Chooses the ON string resource when the app lock has a password set, and the OFF one
        // otherwise.
        passcodeStatus.setText(AppLockManager.getInstance().getAppLock().isPasswordLocked() ? R.string.settings_authentication_status_on : R.string.settings_authentication_status_off);

        // mailRegistered is false whenever there is no user. For example, a null getUser() shows
        // the off status and leaves the mailAuth row enabled.
        boolean mailRegistered = currentUser != null && currentUser.getUser() != null && currentUser.getUser().isMailAuthorized();
        mailAuthStatus.setText(mailRegistered ? R.string.settings_email_status_on : R.string.settings_email_status_off);
        // Once mail is authorized the row is disabled, so tapping it no longer reaches
        // onClickMailAuth.
        mailAuth.setEnabled(!mailRegistered);
        // companyDetail is visible exactly when isCompanyDetailHidden returns true, which is when
        // the company has private settlement enabled.
        companyDetail.setVisibility(isCompanyDetailHidden() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the company from currentUser and returns its private-settlement flag.
     */
    private boolean isCompanyDetailHidden() {
        return currentUser.getCompany().isPrivateSettlementEnable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they are not used after the view is gone.
        ButterKnife.reset(this);
    }

    /**
     * Each of the navigation handlers builds a plain intent for one activity with no extras.
     */
    public void onClickItems() {
        startActivity(IntentBuilder.create(getActivity(), ItemsActivity.class).build());
    }

    public void onClickPartners() {
        startActivity(IntentBuilder.create(getActivity(), PartnersActivity.class).build());
    }

    public void onClickMailAuth() {
        startActivity(IntentBuilder.create(getActivity(), MailAuthActivity.class).build());
    }

    public void onClickSwitchCompanies() {
        startActivity(IntentBuilder.create(getActivity(), CompaniesActivity.class).build());
    }

    public void onClickCompanyDetail() {
        startActivity(IntentBuilder.create(getActivity(), CompanyDetailActivity.class).build());
    }

    public void onClickCurrentPlanInfo() {
        // For advisor, bank-account and preferred plans the tap is ignored and nothing is loaded.
        if (currentUser.isAdvisorPlan() || currentUser.isBankAccountPlan() || currentUser.isPreferredPlan())
            return;

        // The indicator is created before the request and dismissed in finallyDo, so it closes
        // both when the request completes and when it fails.
        final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getResources().getString(R.string.message_now_loading));
        currentPlanViewModel.getCurrentPlan()
                .finallyDo(new Action0() {
                    @Override public void call() {
                        indicator.dismiss();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // Failures are reported here, wrapped in an EltafenError; the subscriber
                        // below overrides only onNext.
                        errorDisplayer.handleError(getActivity(), new EltafenError((VolleyError) throwable));
                    }
                })
                .subscribe(new EmptyObserver<CurrentPlan>() {
                    @Override
                    public void onNext(CurrentPlan currentPlan) {
                        // Each emitted CurrentPlan opens CurrentPlanActivity and passes the plan
                        // as a serializable extra under "current_plan".
                        Intent intent = IntentBuilder.create(getActivity(), CurrentPlanActivity.class)
                                .putSerializable("current_plan", currentPlan)
                                .build();
                        startActivity(intent);
                    }
                });
    }

    public void onClickLogout() {
        // Nothing happens until the dialog confirms. The back stack is popped to its root before
        // logout is called.
        DialogUtils.createDefaultDialog(getActivity(), new DialogUtils$DialogCallbacks() {
            @Override
            public void onConfirmed() {
                FragmentUtils.popBackStackToRoot(SettingsFragment.this);
                authViewModel.logout(getActivity());
            }
        }).show();
    }

    public void onClickPasscodeSetup() {
        startActivity(IntentBuilder.create(getActivity(), PasscodePreferencesActivity.class).build());
    }

    public void onClickAcknowledgement() {
        startActivity(IntentBuilder.create(getActivity(), AcknowledgementActivity.class).build());
    }
}
