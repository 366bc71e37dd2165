/*
 * Click listener that opens password reset, prefilling it with whatever the email field currently
 * holds.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class LoginFragment$$ViewInjector$4 implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFragment$$ViewInjector$4(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public void onClick(View view) {
        this.fragment.showPasswordReset();
    }
}
