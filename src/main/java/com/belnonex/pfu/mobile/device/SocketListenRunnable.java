/*
 * Runs DeviceConnection.listenOnSocket for the owner on the given datagram socket. listening is
 * cleared whether the call returns or throws; a throwable is logged with the thread id and not
 * rethrown.
 */
package com.belnonex.pfu.mobile.device;

import java.net.DatagramSocket;

class SocketListenRunnable implements Runnable {
	private final DatagramSocket socket;
	final DeviceConnection owner;

	SocketListenRunnable(DeviceConnection device,
			DatagramSocket datagramsocket) {
		owner = device;
		socket = datagramsocket;
	}

	public void run() {
		try {
			DeviceConnection.listenOnSocket(owner, socket);
			owner.listening = false;

		} catch (Throwable throwable) {
			owner.listening = false;
			DeviceConnection.logger.addLog(DeviceConnection.logTag, 
					"Current Thread id :" + Thread.currentThread().getId()
							+ ";" + "Method End Err : "
							+ "Unknown error in device connecting thread.",
					2);
		}
	}
}
