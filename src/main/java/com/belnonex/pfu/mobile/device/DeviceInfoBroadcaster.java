/*
 * Gathers the connected scanner's status into an SSDeviceInfo and publishes it as a local
 * broadcast, as a Runnable on a worker thread. While it runs it raises the device's
 * infoRequestInProgress flag. It reads Wi-Fi strength, battery level, dimensions and firmware from
 * the DeviceConnection and its session. Any value it cannot get is sent as -1, and the firmware is
 * an empty string when the device is not connected.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class DeviceInfoBroadcaster implements Runnable
{
    final DeviceConnection device;

    DeviceInfoBroadcaster(DeviceConnection device)
    {
        this.device = device;
    }

    public void run()
    {
        // Set before any query and cleared after the broadcast, so the flag covers the whole
        // request.
        this.device.infoRequestInProgress = true;
        if (!this.device.connected)
        {
            SSDeviceInfo info = new SSDeviceInfo(-1, -1, -1, "", -1);
            LocalBroadcastManager.getInstance(DeviceConnection.appContext).sendBroadcast(new Intent("com.belnonex.pfu.mobile.device.notify.SSDeviceInfoDidReceive.msg").putExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceInfo.data", info));
        }
        else
        {
            Dimensions dimensions = new Dimensions();
            ScanRequestState state = new ScanRequestState();

            int wifiStrength = this.device.getWifiStrength();
            int batteryLevel = -1;
            // Battery level is read from the static connectedDevice only when its product name
            // contains the checked model string; otherwise it stays -1.
            if (DeviceConnection.connectedDevice != null &&
                DeviceConnection.connectedDevice.getProductName() != null &&
                DeviceConnection.connectedDevice.getProductName().contains("ix100"))
            {
                batteryLevel = DeviceConnection.connectedDevice.getBatteryLevel();
            }

            int width = -1, height = -1;
            // Width and height stay -1 when queryDimensions returns false.
            if (this.device.queryDimensions(dimensions, state))
            {
                width = dimensions.width;
                height = dimensions.height;
            }
            
            String firmwareString = this.device.session.getFirmwareVersion();
            SSDeviceInfo info = new SSDeviceInfo(width, height, wifiStrength, firmwareString, batteryLevel);
            LocalBroadcastManager.getInstance(DeviceConnection.appContext).sendBroadcast(new Intent("com.belnonex.pfu.mobile.device.notify.SSDeviceInfoDidReceive.msg").putExtra("com.belnonex.pfu.mobile.device.notify.SSDeviceInfo.data", info));
        }
        this.device.infoRequestInProgress = false;
    }
}
