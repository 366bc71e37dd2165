/*
 * Receives the AccountManager completion and pushes its outcome into the given PublishSubject: the
 * result Bundle goes to onNext, and any exception thrown by getResult, such as a cancellation or
 * an authentication or I/O failure, goes to onError.
 */
package jp.co.eltafen.eltafen.utils;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import rx.subjects.PublishSubject;

final class AccountManagerUtils$1 implements AccountManagerCallback<Bundle> {

    final PublishSubject subject;

    AccountManagerUtils$1(PublishSubject subject) {
        this.subject = subject;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            Bundle bundle = future.getResult();
            subject.onNext(bundle);
        } catch (Exception e) {
            subject.onError(e);
        }
    }
}
