/*
 * Closes the host activity when the posted ticket emits its result. As an EmptyObserver it does
 * nothing on completion or error.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.observers.EmptyObserver;

class SupportFormFragment$4 extends EmptyObserver<String> {
    final SupportFormFragment fragment;

    SupportFormFragment$4(SupportFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onNext(String o)
    {
        finishActivity(o);
    }

    public void finishActivity(String url)
    {
        // The fragment may already be detached when the response arrives; getActivity() is then
        // null and nothing happens.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
