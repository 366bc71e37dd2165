/*
 * Timer task that calls the owner's reconnect on each run unless the owner's paused flag is set.
 */
package com.belnonex.pfu.mobile.device;

import java.util.TimerTask;

class ReconnectTask extends TimerTask {
	final DeviceConnection owner;

	ReconnectTask(DeviceConnection device) {
		super();
		owner = device;
	}

	@Override
	public void run() {
		if (!owner.paused)
			owner.reconnect();
	}
}
