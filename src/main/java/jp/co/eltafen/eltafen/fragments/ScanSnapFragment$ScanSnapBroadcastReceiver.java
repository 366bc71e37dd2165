/*
 * Receives the scanner library's local broadcasts and routes each recognised action to the
 * matching fragment handler. Actions that carry a payload (connection failure, scan error, scanned
 * page) have it read as a Serializable extra and cast to the library's type, then passed through
 * the fragment's static notify methods. The other actions call package-visible handlers directly.
 * The fragment registers more actions than this receiver matches; the unmatched ones fall through
 * every branch and have no effect.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnonex.pfu.mobile.device.SSDeviceConnectionError;
import com.belnonex.pfu.mobile.device.SSDevicePageInfo;
import com.belnonex.pfu.mobile.device.SSDeviceScanningError;

class ScanSnapFragment$ScanSnapBroadcastReceiver extends BroadcastReceiver {
    ScanSnapFragment$ScanSnapBroadcastReceiver(ScanSnapFragment fragment) {
        this.fragment = fragment;
    }

    final ScanSnapFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.belnonex.pfu.mobile.device.notify.PfuListOfDeviceDidChange.msg")) {
            // A changed device list leads, in onDeviceListChanged, to the retry dialog, automatic
            // selection of the single device, or a picker dialog.
            fragment.onDeviceListChanged();
        } else if (intent.getAction().equals("com.belnonex.pfu.mobile.device.notify.PfuDeviceDidConnect.msg")) {
            // A successful connection immediately begins a scan session and starts scanning with
            // the current settings.
            fragment.onDeviceConnected();
        } else if (intent.getAction().equals("com.belnonex.pfu.mobile.device.notify.PfuDeviceFailToConnect.msg")) {
            // The extra's key is the action name with a .data suffix instead of .msg; the same
            // pattern is used for the scan error and the scanned page.
            SSDeviceConnectionError error = (SSDeviceConnectionError) intent.getSerializableExtra("com.belnonex.pfu.mobile.device.notify.PfuDeviceFailToConnect.data");
            ScanSnapFragment.notifyConnectionFailed(fragment, error);
        } else if (intent.getAction().equals("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.msg")) {
            SSDeviceScanningError error = (SSDeviceScanningError) intent.getSerializableExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.data");
            ScanSnapFragment.notifyScanError(fragment, error);
        } else if (intent.getAction().equals("com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishScan.msg")) {
            // onScanFinished ends the scan session and then disconnects the device.
            fragment.onScanFinished();
        } else if (intent.getAction().equals("com.belnonex.pfu.mobile.device.notify.SSDeviceDidPauseForMultifeed.msg")) {
            fragment.onMultifeedPause();
        } else if (intent.getAction().equals("com.belnonex.pfu.mobile.device.notify.SSDeviceDidScanPage.msg")) {
            SSDevicePageInfo info = (SSDevicePageInfo) intent.getSerializableExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceDidScanPage.data");
            // Each scanned page carries the paths of its saved files; onPageScanned lists the
            // front-side path when the file format is 0.
            ScanSnapFragment.notifyPageScanned(fragment, info);
        }
    }
}
