/*
 * Forwards each click on the send button to the fragment's sendSupportForm and ignores the click
 * value itself.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class SupportFormFragment$3 implements Action1<Object> {
    final SupportFormFragment fragment;

    SupportFormFragment$3(SupportFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o)
    {
        fragment.sendSupportForm();
    }
}
