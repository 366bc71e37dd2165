package com.belnonex.pfu.mobile.device;

/**
 * <p> Description			: The class that will be added as callback for handling the received UDP
 * datagrams
 *  
 **/
class UdpReceiveRunnable implements Runnable {
	private final int port;
	final DeviceFinder owner;

	UdpReceiveRunnable(DeviceFinder deviceFinder, int port) {
		owner = deviceFinder;
		this.port = port;
	}

	@Override
	public void run() {
		try {
			owner.receiveUdp(port);
		} catch (Throwable ex) {
			DeviceFinder.logger.addLog(DeviceFinder.logTag,
					"Unknown error in the server receiving UDP thread.",
					2);
			DeviceFinder.logger.printExceptionLog(ex, 3);
			ex.printStackTrace();
		}
	}
}
