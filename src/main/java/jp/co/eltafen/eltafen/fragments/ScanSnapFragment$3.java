/*
 * Observer for one receipt upload; uploadReceipts creates one per listed file. On success it
 * removes the emitted path from the list, disables saving once the list is empty, and counts the
 * upload as done. On error it shows the error and also counts the upload as done, so the loading
 * indicator closes once every upload has finished, whatever the outcome.
 */
package jp.co.eltafen.eltafen.fragments;

import com.android.volley.VolleyError;

import jp.co.eltafen.eltafen.api.EltafenError;

import rx.observers.EmptyObserver;

class ScanSnapFragment$3 extends EmptyObserver {
    ScanSnapFragment$3(ScanSnapFragment fragment) {
        this.fragment = fragment;
    }

    final ScanSnapFragment fragment;

    @Override
    public void onNext(Object value) {
        // The emitted value must be a String; it is treated as the path of the listed file to
        // remove.
        handleScannedFile((String) value);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.errorDisplayer.handleError(fragment.getActivity(), new EltafenError((VolleyError) e));
        fragment.onUploadItemDone();
    }

    public void handleScannedFile(String filePath) {
        super.onNext(filePath);
        fragment.adapter.remove(filePath);
        fragment.adapter.notifyDataSetChanged();

        if (fragment.adapter.getCount() == 0) {
            fragment.saveMenuItem.setEnabled(false);
        }

        fragment.onUploadItemDone();
    }
}
