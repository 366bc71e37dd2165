/*
 * Combiner for the email and password validity streams: it sets each field's check state, then
 * returns true only if both are valid, so a valid email with an invalid password gives false.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Func2;

class LoginFragment$2
        implements Func2<Boolean, Boolean, Boolean>
{
    final LoginFragment fragment;

    LoginFragment$2(LoginFragment loginFragment)
    {
        this.fragment = loginFragment;
    }

    @Override
    public Boolean call(Boolean emailValid, Boolean passwordValid)
    {
        this.fragment.emailEdit.setValid(emailValid.booleanValue());
        this.fragment.passwordEdit.setValid(passwordValid.booleanValue());
        return Boolean.valueOf(emailValid.booleanValue() && passwordValid.booleanValue());
    }
}
