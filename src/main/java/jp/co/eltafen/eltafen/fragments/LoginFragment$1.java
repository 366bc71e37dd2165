/*
 * Receives the combined form validity, enables the login button only when it is true, and switches
 * the button's text between two color resources.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class LoginFragment$1
        implements Action1<Boolean>
{
    final LoginFragment fragment;

    LoginFragment$1(LoginFragment loginFragment)
    {
        this.fragment = loginFragment;
    }
    
    public void call(Boolean valid)
    {
        updateLoginButton(valid);
    }
    
    public void updateLoginButton(Boolean valid)
    {
        // Skipped while the fragment is detached, because getResources needs an attached fragment.
        if (this.fragment.isAdded())
        {
            this.fragment.loginButton.setTextColor(this.fragment.getResources().getColor(valid.booleanValue() ? 2131558604 : 2131558588));
            this.fragment.loginButton.setEnabled(valid.booleanValue());
        }
    }
}
