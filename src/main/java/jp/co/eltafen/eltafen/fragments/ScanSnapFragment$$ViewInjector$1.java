/*
 * Click listener for the scan button: it keeps the fragment it was built with and forwards each
 * click to that fragment's onClickScanButton.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

final class ScanSnapFragment$$ViewInjector$1 implements View.OnClickListener {
    ScanSnapFragment$$ViewInjector$1(ScanSnapFragment fragment) {
        this.fragment = fragment;
    }

    final ScanSnapFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.onClickScanButton();
    }
}
