/*
 * Login screen that offers email and password sign-in and Google sign-in through the device
 * account picker. Typing drives live validation that enables the login button. Both login paths
 * build a JsonObject and pass it to signIn, whose observer moves on to the home screen or to
 * signup. Google login first goes through the GET_ACCOUNTS check in
 * LoginFragmentPermissionsDispatcher, which may show PermissionActivity before the picker opens,
 * and onActivityResult splits results by request code between the permission screens and the
 * account handling.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.activities.PasswordResetActivity;
import jp.co.eltafen.eltafen.activities.PermissionActivity;
import jp.co.eltafen.eltafen.activities.SignupActivity;
import jp.co.eltafen.eltafen.internal.constants.RequestCodes;
import jp.co.eltafen.eltafen.internal.constants.ResultCodes;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.AccountManagerUtils;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.views.widgets.EditTextWithCheck;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import permissions.dispatcher.PermissionRequest;

import rx.Observable;
import rx.android.observables.AndroidObservable;

public class LoginFragment extends Fragment
{
  /**
   * Injected in onCreate; it also holds the pending PermissionRequest while the rationale screen
   * is open.
   */
  public AuthViewModel viewModel;
  /**
   * Shows token fetch errors and sign-in failures; injected in onCreate.
   */
  public ErrorDisplayer errorDisplayer;
  public EditTextWithCheck emailEdit;
  public EditTextWithCheck passwordEdit;
  public Button loginButton;
  /**
   * The picked account name, kept so that a later OK result with null data reuses it to request
   * the token.
   */
  private String authAccountName;

  /**
   * Bridge that lets LoginFragment$3 reach the private signIn.
   */
  static void access$4900(LoginFragment fragment, JsonObject request, String username, boolean allowSignup)
  {
    fragment.signIn(request, username, allowSignup);
  }

  private void handleAccountPickerResult(int requestCode, int resultCode, Intent data)
  {
    // Only OK results whose code passes RequestCodes.isSpecialRequestCode are handled; all others
    // are ignored.
    if ((ResultCodes.isResultOk(resultCode)) && (RequestCodes.isSpecialRequestCode(requestCode)))
    {
      // With data, the account name must be present or nothing happens; without data, the name
      // stored by an earlier result is used.
      if (data != null)
      {
        this.authAccountName = data.getStringExtra("authAccount");
        if (this.authAccountName == null)
          return;
      }
      // LoginFragment$3 either starts a user prompt or signs in with the token.
      AccountManagerUtils.getAuthTokenObservable(this.authAccountName, getActivity()).doOnError(this.errorDisplayer.errorHandler(getActivity())).subscribe(new LoginFragment$3(this));
    }
  }

  private void openAppSettings()
  {
    // Opens the system app details screen for this package so the permission can be granted there.
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
    intent.addCategory("android.intent.category.DEFAULT");
    startActivity(intent);
  }

  private void signIn(JsonObject request, String username, boolean allowSignup)
  {
    // finallyDo dismisses the indicator whether sign-in succeeds or fails.
    LoadingIndicator loadingIndicator = LoadingIndicator.createTitleOnly(getActivity(), getString(2131231462));
    // There is no doOnError here; LoginFragment$4.onError handles failures, including the 401
    // signup case.
    this.viewModel.login(request).finallyDo(loadingIndicator.dismissAction()).subscribe(new LoginFragment$4(this, this, allowSignup, username));
  }

  protected void requestGoogleLoginPermission()
  {
    // The dispatcher either starts the picker, shows the rationale screen, or asks the system for
    // the permission.
    LoginFragmentPermissionsDispatcher.requestGoogleLogin(this);
  }

  protected void goToSignup()
  {
    ApsalarTracker.trackEvent("click_goto_signup_button");
    Intent intent = IntentBuilder.create(getActivity(), SignupActivity.class).build();
    startActivity(intent);
  }

  protected void login()
  {
    ApsalarTracker.trackEvent("click_login_button");
    // Password sign-in passes false for allowSignup, so a 401 is shown as an error.
    JsonObject request = new JsonObject();
    String email = this.emailEdit.getText().toString();
    request.addProperty("username", email);
    request.addProperty("password", this.passwordEdit.getText().toString());
    signIn(request, email, false);
  }

  public static LoginFragment newInstance()
  {
    return new LoginFragment();
  }

  protected void bindValidation()
  {
    // combineLatest emits once both validity streams have emitted and again on each change, and
    // bindFragment ties the subscription to this fragment.
    AndroidObservable.bindFragment(this, Observable.combineLatest(EltafenObservable.validEmail(this.emailEdit), EltafenObservable.validPassword(this.passwordEdit), new LoginFragment$2(this))).subscribe(new LoginFragment$1(this));
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Codes 600 and 601 come from the permission screens; every other code goes to
    // handleAccountPickerResult, which filters further.
    switch (requestCode)
    {
    default:
      handleAccountPickerResult(requestCode, resultCode, data);
      break;
    // returned from the permission-denied screen
    case 601:
      // Only an OK result opens the app settings screen.
      if (ResultCodes.isResultOk(resultCode))
        openAppSettings();
      break;
    // returned from the permission rationale screen
    case 600:
      // The request saved by deferPermissionRequest is resumed only on OK; proceed asks the system
      // for GET_ACCOUNTS.
      PermissionRequest permissionRequest = this.viewModel.getPermissionRequest();
      if ((permissionRequest != null) && (ResultCodes.isResultOk(resultCode)))
        permissionRequest.proceed();
      break;
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Fills viewModel and errorDisplayer; must run before onCreateView, which subscribes the
    // validation.
    Injector.getComponent().inject(this);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(2130968689, container, false);
    // Views must be bound before bindValidation reads emailEdit and passwordEdit.
    ButterKnife.inject(this, view);
    bindValidation();
    return view;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Nulls the three view fields; LoginFragment$1 checks isAdded before it touches loginButton.
    ButterKnife.reset(this);
  }

  /**
   * This method and onPermissionNeverAskAgain open PermissionActivity with the same extras and
   * wait for request 601.
   */
  void onPermissionDenied()
  {
    Intent intent = new IntentBuilder(getActivity(), PermissionActivity.class).putInt("permission_state", 101).putInt("permission_feature", 100).build();
    startActivityForResult(intent, 601);
  }

  void onPermissionNeverAskAgain()
  {
    Intent intent = new IntentBuilder(getActivity(), PermissionActivity.class).putInt("permission_state", 101).putInt("permission_feature", 100).build();
    startActivityForResult(intent, 601);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The dispatcher acts only on its own request code 2.
    LoginFragmentPermissionsDispatcher.onPermissionsResult(this, requestCode, grantResults);
  }

  protected void showPasswordReset()
  {
    // Passes the current email text, possibly empty, to prefill the reset screen.
    Intent intent = IntentBuilder.create(getActivity(), PasswordResetActivity.class).putString("email", this.emailEdit.getText().toString()).build();
    startActivity(intent);
  }

  void startGoogleLogin()
  {
    ApsalarTracker.trackEvent("click_google_login_button");
    Intent intent = AccountManagerUtils.createAccountPickerIntent();
    // Request 100 comes back through the default branch of onActivityResult to
    // handleAccountPickerResult.
    startActivityForResult(intent, 100);
  }

  void deferPermissionRequest(PermissionRequest permissionRequest)
  {
    // Stored in the view model so that the case 600 branch of onActivityResult can call proceed
    // after the rationale screen returns.
    this.viewModel.setPermissionRequest(permissionRequest);
    Intent intent = new IntentBuilder(getActivity(), PermissionActivity.class).putInt("permission_state", 100).putInt("permission_feature", 100).build();
    startActivityForResult(intent, 600);
  }
}
