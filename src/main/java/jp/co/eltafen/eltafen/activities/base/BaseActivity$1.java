/*
 * Observer on the current-user fetch that reacts only to completion, then calls the activity's
 * onAuthChecked hook.
 */
package jp.co.eltafen.eltafen.activities.base;

import rx.observers.EmptyObserver;

class BaseActivity$1 extends EmptyObserver<String> {
    final BaseActivity activity;

    BaseActivity$1(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.onAuthChecked();
    }
}
