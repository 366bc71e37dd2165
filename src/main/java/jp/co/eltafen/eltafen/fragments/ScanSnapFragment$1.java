/*
 * Subscriber to the activity's authentication stream that makes each device it receives the
 * fragment's current scanner.
 */
package jp.co.eltafen.eltafen.fragments;

import com.belnonex.pfu.mobile.device.PFUDevice;
import com.belnonex.pfu.mobile.device.PFUSSDevice;

import de.keyboardsurfer.android.widget.crouton.Style;

import rx.functions.Action1;

class ScanSnapFragment$1 implements Action1 {
    ScanSnapFragment$1(ScanSnapFragment fragment) {
        this.fragment = fragment;
    }

    final ScanSnapFragment fragment;

    @Override
    public void call(Object value) {
        handleDevice((PFUDevice) value);
    }

    public void handleDevice(PFUDevice d) {
        // The cast requires every emitted device to be a PFUSSDevice. Once the device is stored,
        // connectDevice can use it, and enabling the button lets the user start a connection.
        fragment.device = (PFUSSDevice) d;
        fragment.scanButton.setEnabled(true);
        String message = fragment.device.getDeviceName() + "に接続しました";
        fragment.salad.showMessage(fragment.getActivity(), message, Style.CONFIRM);
    }
}
