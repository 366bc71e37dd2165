/*
 * Runs one device search: prepares the finder, checks that local Wi-Fi host info can be built,
 * starts UDP receiving, then sends up to three find requests 500 ms apart. Every exit path sets
 * the owner's finding flag back to false.
 */
package com.belnonex.pfu.mobile.device;

/**
 * <p> Description			 This is the callback class for the scanner find request, which will start the thread for UDP datagrams receiving and sending 
 **/
class FindDeviceRunnable implements Runnable {
	private final boolean broadcast;
	private final String target;
	final DeviceFinder owner;

	FindDeviceRunnable(DeviceFinder deviceFinder, boolean broadcast, String target) {
		owner = deviceFinder;
		this.broadcast = broadcast;
		this.target = target;
	}

	public void run() {
		DeviceFinder.logger.addLog(DeviceFinder.logTag, "Thread Start",
				3);
		owner.prepareFinding();
		// create returns null when the context is null, Wi-Fi is off or not connected, or the MAC
		// string cannot be parsed.
		if (LocalHostInfo.create(owner.context) == null) {
			DeviceFinder.logger.addLog(DeviceFinder.logTag,
					"Thread End (WIFI shutdown during startDeviceFinding call.)",
					3);
			owner.finding = false;

			return;
		}
		// The search stops only when startUdpReceive returns true and tryBind on the listen port
		// then fails.
		if (DeviceFinder.startUdpReceive(owner, owner.listenPort,
				owner.sendPort) && !owner.tryBind(owner.listenPort)) {
			DeviceFinder.logger.addLog(DeviceFinder.logTag,
					"Thread End (Start Server Receiving UDP Fail)",
					3);
			owner.finding = false;

			return;
		}

		// A failed send skips the remaining repeats; an interrupted sleep is ignored.
		for (int i = 0; i < 3; i++) {
			if (!owner.sendFindRequest(owner.sendPort, owner.listenPort,
					broadcast, target)) {
				DeviceFinder.logger.addLog(DeviceFinder.logTag,
						"Thread End (find device fail)", 3);
				break;
			}
			try {
				Thread.sleep(500L);
			} catch (Exception ex) {
			}
		}

		owner.finding = false;

	}
}
