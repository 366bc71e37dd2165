/*
 * Closes the host activity once the delete request emits, whatever Boolean it carries. If the
 * fragment is no longer attached, getActivity() is null and the result is ignored.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.observers.EmptyObserver;

class WalletableFragment$4 extends EmptyObserver<Boolean> {
    final WalletableFragment fragment;

    /**
     * 口座の削除
     */
    WalletableFragment$4(WalletableFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Boolean o)
    {
        onDeleted(o);
    }

    public void onDeleted(Boolean refresh)
    {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
