/*
 * Click listener for the Google login button; it starts the GET_ACCOUNTS permission check through
 * requestGoogleLoginPermission.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class LoginFragment$$ViewInjector$3 implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFragment$$ViewInjector$3(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public void onClick(View view) {
        this.fragment.requestGoogleLoginPermission();
    }
}
