/*
 * Observer for a sign-in request. On success it logs a login event, pops the fragment back stack
 * to its root, finishes the current activity and opens HomeActivity with new-task and clear-top
 * flags. On an EltafenError with HTTP 401 while allowSignup is set, which only the Google path
 * passes, it opens SignupActivity with the email prefilled; any other EltafenError goes to
 * errorDisplayer.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;

import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.SignupActivity;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.FragmentUtils;

import rx.observers.EmptyObserver;

class LoginFragment$4
        extends EmptyObserver<String>
{
    final LoginFragment loginFragment;
    final Fragment fragment;
    /**
     * True only for Google sign-in, where a 401 leads to signup instead of an error message.
     */
    final boolean allowSignup;
    final String email;

    LoginFragment$4(LoginFragment loginFragment, Fragment fragment, boolean allowSignup, String email)
    {
        this.loginFragment = loginFragment;
        this.fragment = fragment;
        this.allowSignup = allowSignup;
        this.email = email;
    }
    
    public void onNext(String response)
    {
        onLoginSuccess(response);
    }
    
    public void onLoginSuccess(String response)
    {
        ApsalarTracker.trackEvent("login");
        FragmentUtils.popBackStackToRoot(fragment);
        loginFragment.getActivity().finish();
        Intent intent = IntentBuilder.create(loginFragment.getActivity(), HomeActivity.class).build();
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(335544320);
        loginFragment.startActivity(intent);
    }
    
    public void onError(Throwable throwable)
    {
        if ((throwable instanceof EltafenError))
        {
            EltafenError error = (EltafenError)throwable;
            // A null networkResponse skips the signup branch and falls through to showError.
            if ((error.networkResponse != null) && (error.networkResponse.statusCode == 401) && (allowSignup))
            {
                Intent intent = IntentBuilder.create(loginFragment.getActivity(), SignupActivity.class).putString("email", email).build();
                loginFragment.startActivity(intent);
                return;
            }
            loginFragment.errorDisplayer.showError(loginFragment.getActivity(), error);
        }
    }
}
