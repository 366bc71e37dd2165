/*
 * Background body for connecting a device: posts message 4100 to the owner's handler and runs
 * connectDevice. connecting is cleared whether the call returns or throws, and any throwable is
 * logged and reported as message 4097.
 */
package com.belnonex.pfu.mobile.device;

class ConnectRunnable implements Runnable {
	final DeviceConnection owner;

	ConnectRunnable(DeviceConnection device) {
		owner = device;
	}

	@Override
	public void run() {
		try {
			owner.handler.sendMessage(4100);
			owner.connectDevice();
			owner.connecting = false;
		} catch (Throwable throwable) {
			owner.connecting = false;
			DeviceConnection.logger
					.addLog(DeviceConnection.logTag,
							"Unknown error in device connecting thread. ",
							2);
			DeviceConnection.logger.printExceptionLog(throwable,
					3);
			owner.handler.sendMessage(4097);
		}
	}
}
