/*
 * Click listener for the signup button; it calls goToSignup, which logs an event and opens
 * SignupActivity.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class LoginFragment$$ViewInjector$2 implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFragment$$ViewInjector$2(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public void onClick(View view) {
        this.fragment.goToSignup();
    }
}
