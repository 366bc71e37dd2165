/*
 * Keeps discovered hosts keyed by MAC address and turns them into device objects.
 * getConnectedDevices returns null when the map is empty. Otherwise it returns the manager's
 * connected device for a host that matches it, a new PFUSSDevice built from a copy for every other
 * host of type 48, and skips all remaining hosts.
 */
package com.belnonex.pfu.mobile.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p> Description			: Class HostInfoRegistry. Used to store the register host info.
 **/
class HostInfoRegistry
{
	final DeviceFinder owner;

	ConcurrentHashMap hostInfos;

	/**
	 * A host with an already stored MAC address replaces the earlier entry.
	 */
	protected synchronized void addHostInfo(HostInfo info) {
		hostInfos.put(info.getMacAddress(), info);
	}

	protected synchronized void clear() {
		hostInfos.clear();
	}
	
	protected HostInfoRegistry( DeviceFinder pOwner )
	{
		owner = pOwner;
		hostInfos = new ConcurrentHashMap();
	}
	

	protected synchronized List getConnectedDevices()
	{
		List devices = null;
		
		if ( !hostInfos.isEmpty( ) )
		{
			devices = new ArrayList( );
			HostInfo hostInfo = null;
			
			PFUSSDeviceManager sdm = PFUSSDeviceManager.getSharedInstance();
			
			PFUSSDevice selfSSDevice  = (PFUSSDevice)sdm.getConnectedDevice();
			HostInfo selfSScannerHostInfo = null;
			if ( selfSSDevice != null )
				selfSScannerHostInfo = selfSSDevice.getHostInfo();
			
			Iterator i = hostInfos.entrySet().iterator();
			while ( i.hasNext() ) 
			{
		         Map.Entry pairs = (Map.Entry)i.next();
		         hostInfo = (HostInfo) pairs.getValue();
		         
		         // When no device is connected, isScanSnapSame receives null.
		         if ( hostInfo != null && hostInfo.isScanSnapSame( selfSScannerHostInfo ) )
		         {
		        	 devices.add( selfSSDevice );
		         }
		         else if ( hostInfo != null && hostInfo.getHostType() == 48 )
		         {
		        	 HostInfo info = hostInfo.getCopy();
		        	 PFUSSDevice ssdevice = new PFUSSDevice(info);
		        	 
		        	 devices.add( ssdevice );
		         }
			}
		}
		
		return devices;
	}

}
