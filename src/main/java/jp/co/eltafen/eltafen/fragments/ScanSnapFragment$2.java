/*
 * Subscriber that passes each integer from the activity's number stream to the fragment as the new
 * file format, which saveFileFormat applies to the scan settings and stores in preferences.
 */
package jp.co.eltafen.eltafen.fragments;

import rx.functions.Action1;

class ScanSnapFragment$2 implements Action1 {
    ScanSnapFragment$2(ScanSnapFragment fragment) {
        this.fragment = fragment;
    }

    final ScanSnapFragment fragment;

    @Override
    public void call(Object value) {
        handleCount((Integer) value);
    }

    public void handleCount(Integer count) {
        ScanSnapFragment.notifyFileFormat(fragment, count);
    }
}
