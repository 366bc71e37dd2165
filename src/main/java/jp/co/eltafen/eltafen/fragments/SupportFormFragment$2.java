/*
 * Copies the form's readiness flag onto the send item of the options menu, enabling or disabling
 * it.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class SupportFormFragment$2 implements Action1<Boolean> {
    final SupportFormFragment fragment;

    SupportFormFragment$2(SupportFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean isReady)
    {
        // The item is only assigned in onCreateOptionsMenu, so readiness values that arrive before
        // the menu exists are dropped.
        if (fragment.sendMenuItem != null)
            fragment.sendMenuItem.setEnabled(isReady.booleanValue());
    }
}
