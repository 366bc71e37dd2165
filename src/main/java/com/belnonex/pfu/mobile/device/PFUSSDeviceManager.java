/*
 * Provides one shared manager for ScanSnap-type devices. It forwards search, unicast lookup,
 * connect and device-list calls to the single DeviceSession it owns. Callers must go through
 * getDeviceManager first, because it stores the device type, port and settings mode and calls
 * initialize, which gives the session the Android Context that later searches read. Each search
 * call returns a new SSDeviceError whose code reports the outcome, and the devices found are read
 * afterwards through getDeviceList.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PFUSSDeviceManager extends PFUDeviceManager {


	public static final int PFUDEVICETYPE_SCANSNAP		= 0x1036; 
	public static final int PFUSCANSNAP_IX100			= 0x0008;
	public static final int PFUSCANSNAP_IX500			= 0x0040;

	
	/**
	 * Built eagerly when the class loads, so getSharedInstance never returns null and every caller
	 * gets this same object.
	 */
	private static PFUSSDeviceManager	instance	= new PFUSSDeviceManager();
    static PFULog logger = PFULog.getInstance();
    static SettingsStore settings = new SettingsStore();
	private DeviceSession				session		= new DeviceSession();
	
    String sessionTag = null;

    PFUSSDeviceManager() {
        
    	Date dateNow = new Date();
    	SimpleDateFormat curFormater = new SimpleDateFormat("MM:dd:HH:mm:ss:SSS");
    	sessionTag = curFormater.format(dateNow);
    	// Drops the last millisecond digit, so a formatted tail of ':589' is kept as ':58'.
    	sessionTag = sessionTag.substring(0, sessionTag.length()-1);
    }

    public static PFUSSDeviceManager getDeviceManager(int nDeviceType, Context context) {
        PFUSSDeviceManager manager = PFUSSDeviceManager.getSharedInstance();
        // A non-zero type means setup already ran, so the existing manager is returned unchanged
        // even when nDeviceType differs from the type stored first.
        if (manager.m_nDeviceType == 0) {
        	// Only 0x1036, 4167 and 4192 are accepted; any other type leaves the manager
        	// uninitialized and makes this call return null.
        	if(nDeviceType == PFUDEVICETYPE_SCANSNAP || nDeviceType == 4167 || nDeviceType == 4192){
            	manager.m_nDeviceType = nDeviceType;
                manager.session.setDeviceType(nDeviceType);
            	// 機種に応じて初期設定を行う
            	if(nDeviceType == PFUDEVICETYPE_SCANSNAP){
	            manager.session.setPort(55274);
	            settings.setMode(SettingsStore.modeScanSnap+1);
            	
            	}else if (nDeviceType==4192) {
                    manager.session.setPort(55274);
                    settings.setMode(SettingsStore.modeScanSnap+1);
				}else{
	            // Reached only for 4167, the one accepted type that gets port 55284 and the
	            // modeOther-based mode.
	            manager.session.setPort(55284);
	            settings.setMode(SettingsStore.modeOther+1);
	            
            	}
            // Runs after the port and mode are set and before applySettings, so the session
            // already has its Context when the current settings are applied.
            manager.initialize(context);
				manager.session.applySettings(manager.session.currentSettings());
			}else{
				manager = null;
			}
        }
        return manager;
    }

     static PFUSSDeviceManager getSharedInstance() {
         PFUSSDeviceManager manager = instance;
         return manager;
     }

    void connect(HostInfo hostInfo) {
          if (session != null) 
              session.connect(hostInfo);
    }

    void disconnect() {
    	if (session != null)
    		session.disconnect();
    }

    @Override 	public PFUDeviceError searchForDevices(int nSearchSec) {
    	logger.addLog("", "Method : Begin", 2);

        SSDeviceError error = null;

        // Refuses a second search while one is running and returns code 40964 without touching the
        // search duration.
        if (session.searching == true) {
        	logger.addLog("", "Finding", 2);

        	error = new SSDeviceError(40964);
        } else {
        	// Stored before the Wi-Fi check, so the new duration stays on the session even when
        	// the search is refused for lack of Wi-Fi.
        	session.setSearchSeconds(nSearchSec);
        	
        	WifiStatus  wifiStatus = WifiStatus.fromContext(session.context);
        	// A null status or a state of 0 ends the call with code 40969, and no search is
        	// started.
        	if(wifiStatus == null || wifiStatus.getState() == 0 ){
            	logger.addLog("", "WIFI shutdown during search for devices.", 2);

              	logger.addLog("", "Method : End", 2);
            	error = new SSDeviceError(40969);

        	}else{
        		boolean isSearchSuccessful = session.startSearch(true, null);
	        	if (isSearchSuccessful == true) {
	              	logger.addLog("", "Method : End", 2);

	                error = new SSDeviceError(0);
	            } else {
	              	logger.addLog("", "err : SSDEVICEERR_UNKNOWERR", 1);
		            logger.addLog("", "Method : End", 2);

	                error = new SSDeviceError(65535);
	            }
           
        	}
        }
            return error;

    }
    
    @Override  public  PFUDeviceError findDeviceUnicast(String strIpAddr){
    	logger.addLog("", "Method : Begin", 2);

    	SSDeviceError error = null;

    	// The address is checked before the busy flag, so a malformed address yields 40962 even
    	// while a search runs.
    	if (DeviceUtils.isValidIpv4(strIpAddr) == false) {
    		logger.addLog("", "err : SSDEVICEERR_PARAMERR", 1);
           logger.addLog("", "Method : End", 2);
    		error = new SSDeviceError(40962);
    	} else if (session.searching == true) {

           logger.addLog("", "Finding", 2);

    		error = new SSDeviceError(40964);
    	} else {
    		// A duration of zero and startSearch(false, address) ask for the single given host
    		// instead of the timed search used by searchForDevices.
    		session.setSearchSeconds(0);
        	WifiStatus  wifiStatus = WifiStatus.fromContext(session.context);
           	if(wifiStatus == null || wifiStatus.getState() == 0 ){
               	logger.addLog("", "WIFI shutdown during search for devices.", 2);
               logger.addLog("", "Method : End", 2);
                	error = new SSDeviceError(40969);

        	}else{
    		boolean isFindSuccessful = session.startSearch(false, strIpAddr);
    		if (isFindSuccessful == true) {
                 logger.addLog("", "Method : End", 2);
    			error = new SSDeviceError(0);
    		} else {
              	logger.addLog("", "err : SSDEVICEERR_UNKNOWERR", 1);
                 logger.addLog("", "Method : End", 2);

    			error = new SSDeviceError(65535);
    		}
           
        	}
    	}

    return error;
    }
    
    @Override public synchronized List getDeviceList(){
    	return session.getDevices();
    }
    
    void initialize(Context context) {
    	
    	session.context = context;
        SettingsStore.init(context);
        PFUSSDevice.initContext(context);
        PFULog.setContext(context);
        
    }
    
    String getSessionTag(){
        return sessionTag;
    }

    protected void setAppContext(Context applicationtContext) {
        throw new AbstractMethodError();
    }
    
}
