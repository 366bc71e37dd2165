package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.PermissionActivity;
import jp.co.eltafen.eltafen.activities.PlanChoiceActivity;
import jp.co.eltafen.eltafen.internal.constants.RequestCodes;
import jp.co.eltafen.eltafen.internal.constants.ResultCodes;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Token;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.AccountManagerUtils;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.FragmentUtils;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.views.widgets.EditTextWithCheck;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import permissions.dispatcher.PermissionRequest;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.observers.EmptyObserver;

/**
 * Creates an account from an e-mail address and a password, or logs in with a Google account
 * (the same flow as LoginFragment). A new account goes on to the plan choice (trial or basic plan),
 * a Google login to the home screen. The arguments may carry an "email" to prefill, as
 * LoginFragment sends when a Google account is unknown.
 */
public class SignupFragment extends Fragment {

    @Inject AuthViewModel authViewModel;
    @Inject ErrorDisplayer errorDisplayer;
    @Inject SharedPreferences sharedPreferences;

    EditTextWithCheck emailEdit;
    EditTextWithCheck passwordEdit;
    Button signupButton;

    /**
     * Kept between results, so a consent result without data can fetch a token for the same
     * account again.
     */
    private String authAccountName;

    public static SignupFragment newInstance(Bundle args) {
        SignupFragment fragment = new SignupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.inject(this, view);

        // Both need the bound views.
        setUpInputs();
        setUpViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Prefills the e-mail address from the arguments, when they carry one.
     */
    protected void setUpInputs() {
        String email = BundleUtils.getStringOrNull(getArguments(), "email");
        if (!Strings.isNullOrEmpty(email)) {
            emailEdit.setText(email);
        }
    }

    /**
     * Marks each input valid or not as it changes, and enables the sign-up button only while both
     * are valid.
     */
    protected void setUpViews() {
        AndroidObservable.bindFragment(this, Observable.combineLatest(
                EltafenObservable.validEmail(emailEdit),
                EltafenObservable.validPassword(passwordEdit),
                new Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean emailValid, Boolean passwordValid) {
                        emailEdit.setValid(emailValid);
                        passwordEdit.setValid(passwordValid);
                        return emailValid && passwordValid;
                    }
                }))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean valid) {
                        if (signupButton != null) {
                            signupButton.setEnabled(valid);
                        }
                    }
                });
    }

    /**
     * Creates the account and logs in with it (AuthViewModel.signUp), then opens the plan choice.
     */
    void signup() {
        ApsalarTracker.trackEvent("click_signup_button");
        JsonObject credentials = new JsonObject();
        credentials.addProperty("email", emailEdit.getText().toString());
        credentials.addProperty("password", passwordEdit.getText().toString());

        LoadingIndicator indicator = LoadingIndicator.createTitleOnly(getActivity(), getString(R.string.info_loading));
        authViewModel.signUp(credentials)
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<Token>() {
                    @Override
                    public void onNext(Token token) {
                        ApsalarTracker.trackEvent("signup");
                        openHome(PlanChoiceActivity.class);
                    }
                });
    }

    /**
     * Goes through SignupFragmentPermissionsDispatcher, which calls showGoogleLoginView once
     * GET_ACCOUNTS is granted.
     */
    void requestGoogleLogin() {
        SignupFragmentPermissionsDispatcher.showGoogleLoginViewWithPermissionCheck(this);
    }

    void showGoogleLoginView() {
        ApsalarTracker.trackEvent("click_google_signup_button");
        startActivityForResult(AccountManagerUtils.createAccountPickerIntent(), 100);
    }

    /**
     * The request is kept in the view model until the rationale screen returns under 600.
     */
    void showRationaleForGetAccounts(PermissionRequest request) {
        authViewModel.setPermissionRequest(request);
        Intent intent = new IntentBuilder(getActivity(), PermissionActivity.class)
                .putInt("permission_state", 100)
                .putInt("permission_feature", 100)
                .build();
        startActivityForResult(intent, 600);
    }

    void onGetAccountsDenied() {
        showPermissionDenied();
    }

    void onGetAccountsNeverAskAgain() {
        showPermissionDenied();
    }

    /**
     * An OK result from this screen (601) opens the app's settings.
     */
    private void showPermissionDenied() {
        Intent intent = new IntentBuilder(getActivity(), PermissionActivity.class)
                .putInt("permission_state", 101)
                .putInt("permission_feature", 100)
                .build();
        startActivityForResult(intent, 601);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SignupFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 600:
                PermissionRequest request = authViewModel.getPermissionRequest();
                if (request != null && ResultCodes.isResultOk(resultCode)) {
                    request.proceed();
                }
                break;
            case 601:
                if (ResultCodes.isResultOk(resultCode)) {
                    openAppSettings();
                }
                break;
            default:
                handleAccountPickerResult(requestCode, resultCode, data);
                break;
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    /**
     * The picker (100) or the consent screen (101) returned: fetch a Google token for the account.
     */
    private void handleAccountPickerResult(int requestCode, int resultCode, Intent data) {
        if (!ResultCodes.isResultOk(resultCode) || !RequestCodes.isSpecialRequestCode(requestCode)) {
            return;
        }
        if (data != null) {
            authAccountName = data.getStringExtra("authAccount");
            if (authAccountName == null) {
                return;
            }
        }
        AccountManagerUtils.getAuthTokenObservable(authAccountName, getActivity())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<Bundle>() {
                    @Override
                    public void onNext(Bundle result) {
                        loginWithGoogleToken(result);
                    }
                });
    }

    private void loginWithGoogleToken(Bundle result) {
        Intent consent = (Intent) result.get("intent");
        if (consent != null) {
            // The account manager needs the user's consent first; its result comes back as 101.
            consent.setFlags(0);
            startActivityForResult(consent, 101);
            return;
        }
        String authToken = result.getString("authtoken");
        JsonObject request = new JsonObject();
        request.addProperty("username", result.getString("authAccount"));
        request.addProperty("auth_type", "google");
        request.addProperty("token", authToken);
        // The next fetch must not get the same cached token.
        AccountManagerUtils.invalidateAuthToken(result, authToken, getActivity());

        LoadingIndicator indicator = LoadingIndicator.createTitleOnly(getActivity(), getString(R.string.info_loading));
        authViewModel.login(request)
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        ApsalarTracker.trackEvent("login");
                        openHome(HomeActivity.class);
                    }
                });
    }

    /**
     * Replaces the task with the home screen (or the plan choice that leads there), as
     * LoginFragment does after a login.
     */
    private void openHome(Class<? extends Activity> screen) {
        FragmentUtils.popBackStackToRoot(this);
        getActivity().finish();
        Intent intent = IntentBuilder.create(getActivity(), screen).build();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
