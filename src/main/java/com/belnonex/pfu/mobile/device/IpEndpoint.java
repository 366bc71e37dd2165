package com.belnonex.pfu.mobile.device;

/**
 * <p> Description			: The IpEndpoint holds device address and port
 **/
class IpEndpoint {
	public byte address[] = new byte[4];
	public int port;
	public int length;

}
