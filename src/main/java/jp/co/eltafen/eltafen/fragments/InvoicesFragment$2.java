/*
 * Intent observer that starts each emitted intent for a result, taking the request code from the
 * intent's "request_code" extra and falling back to 502 when that extra is absent.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;

import rx.observers.EmptyObserver;

class InvoicesFragment$2 extends EmptyObserver<Intent> {

final InvoicesFragment fragment;

InvoicesFragment$2(final InvoicesFragment fragment) {
    this.fragment = fragment;
}

@Override
public void onNext(final Intent intent) {
    this.launchForResult(intent);
}

public void launchForResult(final Intent intent) {
    // Results come back to the fragment's onActivityResult, which handles both 502 and 103.
    this.fragment.startActivityForResult(intent, intent.getIntExtra("request_code", 502));
}
}
