/*
 * Confirm callback for the search-failed dialog; confirming starts another search, which shows the
 * spinner again and arms a new timeout.
 */
package jp.co.eltafen.eltafen.fragments;

import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;

class ScanSnapFragment$6 implements DialogUtils$DialogCallbacks {
    ScanSnapFragment$6(ScanSnapFragment fragment) {
        this.fragment = fragment;
    }

    final ScanSnapFragment fragment;

    @Override
    public void onConfirmed() {
        fragment.startDeviceSearch();
    }
}
