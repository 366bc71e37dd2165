package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * State of the phone's Wi-Fi: 0 when it is off or has no connection, 1 when it is on and
 * connected. The same test as LocalHostInfo.create, which the search needs to pass.
 */
class WifiStatus {
    static final int STATE_OFF = 0;
    static final int STATE_CONNECTED = 1;

    private final int state;

    private WifiStatus(int state) {
        this.state = state;
    }

    /** Returns null when there is no context or no Wi-Fi service. */
    static WifiStatus fromContext(Context context) {
        if (context == null) {
            return null;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            if (wifiManager == null) {
                return null;
            }
            int state = STATE_OFF;
            if (wifiManager.isWifiEnabled()) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    state = STATE_CONNECTED;
                }
            }
            return new WifiStatus(state);
        } catch (SecurityException e) {
            return null;
        }
    }

    int getState() {
        return state;
    }
}
