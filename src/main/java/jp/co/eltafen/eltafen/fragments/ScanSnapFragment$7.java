/*
 * Scrolls the scanned list to the top, where addScannedFile inserts new files; the task is posted
 * to the list so it runs later.
 */
package jp.co.eltafen.eltafen.fragments;

class ScanSnapFragment$7 implements Runnable {
    ScanSnapFragment$7(ScanSnapFragment fragment) {
        this.fragment = fragment;
    }

    final ScanSnapFragment fragment;

    @Override
    public void run() {
        fragment.scannedData.smoothScrollToPosition(0);
    }
}
