package com.belnonex.pfu.mobile.device;

/*
* <p> Description			: Status fields of the device.
*
*/

class DeviceStatus
{
	int version;
	boolean ready;
	boolean busy;
	boolean scanning;
	boolean paused;
	int status;
	boolean jammed;
	boolean coverOpen;
	boolean empty;
	boolean connected;
	boolean error;
	boolean warning;
	boolean canceled;
	boolean complete;
	int errorCount;
	boolean sleeping;
	boolean charging;
	boolean lowBattery;
	boolean duplex;
	boolean color;
	boolean adfLoaded;
	boolean manual;
	boolean flag;
	ScanEntry entries[];
	// Hardware status bits, as the last GET_HARDWARE_STATUS reply gave them.
	boolean tempStopped;
	boolean scanButtonPressed;
	boolean paperSetError;
	boolean paperSet;
}
