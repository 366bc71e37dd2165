package com.belnonex.pfu.mobile.device;

/**
 * <p> Description			: 
 * Flags and fields of a network packet exchanged with the scanner.
 *
 **/
class PacketFlags
{
	boolean enabled;
	boolean active;
	int length;
	byte type;
	byte mode;
	byte option;
}
