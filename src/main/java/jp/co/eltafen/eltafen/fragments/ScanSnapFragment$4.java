/*
 * Search timeout task: if the fragment still has no chosen device, it closes the search spinner
 * and shows the retry dialog.
 */
package jp.co.eltafen.eltafen.fragments;

class ScanSnapFragment$4 implements Runnable {
    ScanSnapFragment$4(ScanSnapFragment fragment) {
        this.fragment = fragment;
    }

    final ScanSnapFragment fragment;

    @Override
    public void run() {
        if (fragment.device == null) {
            fragment.dismissScanLoading();
            fragment.showSearchFailedDialog();
        }
    }
}
