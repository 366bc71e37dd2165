/*
 * Builds a snapshot of this phone as a network host from Wi-Fi state: a name from manufacturer and
 * model, the IPv4 address, a MAC string with its six bytes, a device type from screen size, and
 * the SSID. create stores the result in a static field and returns it. It returns null when the
 * context is missing, Wi-Fi is off or unconnected, or the MAC string cannot be parsed.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

/**
 * <p> Description			: Class LocalHostInfo. Used to store the Local host info.
 **/
class LocalHostInfo {
	private String deviceName;
	private int ipAddress = 0;
	private String macAddress;
	private byte[] macBytes;
	private int mode;
	private int deviceType;
	private static LocalHostInfo instance;
	private String ssid;

	private void setDeviceName(String name) {
		deviceName = name;
	}

	public int getIpAddress() {
		return ipAddress;
	}

	private void setIpAddress(int i) {
		ipAddress = i;
	}

	private void setMacAddress(String s) {
		macAddress = s;
	}

	/**
	 * <p> Description			 This method will give you the Mac Bytes information
	 * @return					 MacBytes
	 **/
	public byte[] getMacBytes() {
		return macBytes;
	}

	private void setMacBytes(byte[] bytes) {
		macBytes = bytes;
	}

	private void setMode(int i) {
		mode = i;
	}

	private void setDeviceType(int i) {
		deviceType = i;
	}

	public LocalHostInfo() {
		deviceName = null;
		macAddress = null;
		macBytes = null;
		ssid = null;
		mode = 0;
	}


	public static synchronized LocalHostInfo create(Context context) {
		if (context == null) {
			Log.d("LocalHostInfo", "Context is null!");
			return null;
		}
		WifiManager wifimanager = (WifiManager) context
				.getSystemService("wifi");
		if (wifimanager == null || !wifimanager.isWifiEnabled()) {
			Log.d("LocalHostInfo", "LocalHostInfo: WIFI Not Enabled!");
			return null;
		}
		WifiInfo wifiinfo = wifimanager.getConnectionInfo();
		if (wifiinfo == null) {
			Log.d("LocalHostInfo", "LocalHostInfo: WIFI Not Connected!");
			return null;
		}
		instance = new LocalHostInfo();
		instance.setDeviceName((new StringBuilder(String.valueOf(Build.MANUFACTURER))).append(" - ").append(Build.MODEL).toString());
		instance.setIpAddress(Integer.reverseBytes(wifiinfo.getIpAddress()));
		// The MAC text comes from the manager's session tag, not from the Wi-Fi info.
		String mac = PFUSSDeviceManager.getSharedInstance().getSessionTag();
		instance.setMacAddress(mac);
		try {
			// Parse "xx:xx:xx:xx:xx:xx" into six bytes
			byte bytes[] = new byte[6];
			// Characters 3i and 3i+1 are hex digits and 3i+2 is a separator. For "ff": 15 << 4
			// plus 15 is 255, stored as byte -1. A string shorter than 17 characters throws, so
			// create returns null.
			for (int i = 0; i < 6; i++) {
				Byte high = Byte.valueOf(mac.substring(3 * i, 3 * i + 1), 16);
				Byte low = Byte.valueOf(mac.substring(3 * i + 1, 3 * i + 2),
						16);
				bytes[i] = (byte) ((high.byteValue() << 4) + low.byteValue());

			}
			instance.setMacBytes(bytes);
		} catch (Throwable throwable) {
			Log.e("LocalHostInfo", "Failed to get local mac address bytes.",
					throwable);
			throwable.printStackTrace();
			return null;
		}
		instance.setMode(0);
		// The low four bits of screenLayout are the screen size class: 4 (xlarge) gives 8195, 3
		// (large) gives 8194, and any other size gives 8193.
		if ((context.getResources().getConfiguration().screenLayout & 0xf) == 4)
			instance
					.setDeviceType(8195);
		else if ((context.getResources().getConfiguration().screenLayout & 0xf) == 3)
			instance
					.setDeviceType(8194);
		else
			instance
					.setDeviceType(8193);
		instance.setSsid(wifiinfo.getSSID());
		return instance;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

}
