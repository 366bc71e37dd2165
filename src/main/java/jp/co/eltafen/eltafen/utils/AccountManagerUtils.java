/*
 * Wraps AccountManager for accounts of type "com.google": it builds a picker intent limited to
 * that type, requests an email-scoped OAuth2 token asynchronously and exposes the result as an Rx
 * Observable, and invalidates a token. The bundle emitted by getAuthTokenObservable is the data
 * that invalidateAuthToken expects.
 */
package jp.co.eltafen.eltafen.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AccountManagerUtils {

    private static String[] getAccountTypes() {
        return new String[]{ "com.google" };
    }

    public static Intent createAccountPickerIntent() {
        return AccountManager.newChooseAccountIntent(null, null, getAccountTypes(), false, null, null, null, null);
    }

    public static AccountManager getAccountManager(Context context) {
        return AccountManager.get(context);
    }

    /**
     * The returned PublishSubject does not replay, so the caller must subscribe before the
     * AccountManager callback fires; with a null handler that callback is posted to the main
     * thread.
     */
    public static Observable<Bundle> getAuthTokenObservable(String accountName, Context context) {
        final PublishSubject<Bundle> subject = PublishSubject.create();
        Account account = new Account(accountName, "com.google");
        AccountManager am = getAccountManager(context);
        am.getAuthToken(
                account,
                "oauth2:https://www.googleapis.com/auth/userinfo.email",
                new Bundle(),
                false,
                new AccountManagerUtils$1(subject),
                null
        );
        return subject;
    }

    /**
     * Reads the "accountType" entry that AccountManager places in a getAuthToken result; a bundle
     * without that entry passes null as the type.
     */
    public static void invalidateAuthToken(Bundle data, String token, Context appContext) {
        String accountType = data.getString("accountType");
        getAccountManager(appContext).invalidateAuthToken(accountType, token);
    }

}
