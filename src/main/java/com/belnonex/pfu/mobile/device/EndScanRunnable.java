/*
 * Runs DeviceConnection.endScan for the owner with the given flag, logging any throwable so that
 * it does not escape the thread.
 */
package com.belnonex.pfu.mobile.device;

class EndScanRunnable implements Runnable {
	private final boolean finish;
	final DeviceConnection owner;

	EndScanRunnable(DeviceConnection device, boolean flag) {
		owner = device;
		finish = flag;
	}

	@Override
	public void run() {
		try {
			DeviceConnection.endScan(owner, finish);
		} catch (Throwable throwable) {
			DeviceConnection.logger.addLog(DeviceConnection.logTag,
					"doEndScanThread error ", 2);
			DeviceConnection.logger.printExceptionLog(throwable,
					3);
		}
	}
}
