/*
 * Thread that calls the owner's reconnect once, with reconnecting set to true while the call runs.
 */
package com.belnonex.pfu.mobile.device;

class ReconnectThread extends Thread {
	final DeviceConnection owner;

	ReconnectThread(DeviceConnection device) {
		super();
		owner = device;
	}

	@Override
	public void run() {
		owner.reconnecting = true;
		owner.reconnect();
		owner.reconnecting = false;
	}
}
