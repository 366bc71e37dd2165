/*
 * Handles the account manager's token result for Google login. If the bundle carries an intent,
 * that intent is started for result with request 101 and processing stops. Otherwise the token and
 * account name go into a sign-in request, the token is invalidated through AccountManagerUtils,
 * and signIn runs with signup allowed.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.utils.AccountManagerUtils;

import rx.observers.EmptyObserver;

class LoginFragment$3
        extends EmptyObserver<Bundle>
{
    final LoginFragment fragment;

    LoginFragment$3(LoginFragment loginFragment)
    {
        this.fragment = loginFragment;
    }

    public void onNext(Bundle result)
    {
        handleAuthResult(result);
    }

    public void handleAuthResult(Bundle result)
    {
        Intent intent = (Intent)result.get("intent");
        String authToken;
        String accountName;
        // the account manager needs user interaction before handing out a token
        if (intent != null)
        {
            intent.setFlags(0);
            fragment.startActivityForResult(intent, 101);
            return;
        }
        authToken = result.getString("authtoken");
        accountName = result.getString("authAccount");
        JsonObject request = new JsonObject();
        request.addProperty("username", accountName);
        request.addProperty("auth_type", "google");
        request.addProperty("token", authToken);
        // The token is already copied into the request, so invalidating it here does not change
        // this sign-in.
        AccountManagerUtils.invalidateAuthToken(result, authToken, this.fragment.getActivity());
        LoginFragment.access$4900(fragment, request, accountName, true);
    }
}
