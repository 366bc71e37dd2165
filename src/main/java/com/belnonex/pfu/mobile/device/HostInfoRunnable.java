package com.belnonex.pfu.mobile.device;

/**
 * <p> Description			: Passes a host info to the device finder.
 * 
 **/
class HostInfoRunnable implements Runnable {
	private final HostInfo hostInfo;
	final DeviceFinder owner;

	HostInfoRunnable(DeviceFinder deviceFinder, HostInfo info) {
		owner = deviceFinder;
		hostInfo = info;
	}

	@Override
	public void run() {
		DeviceFinder.handleHostInfo(owner, hostInfo);
	}
}
