/*
 * Click listener for the login button; it calls LoginFragment.login, which signs in with the typed
 * email and password.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class LoginFragment$$ViewInjector$1 implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFragment$$ViewInjector$1(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public void onClick(View view) {
        this.fragment.login();
    }
}
