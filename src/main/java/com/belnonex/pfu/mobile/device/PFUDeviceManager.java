package com.belnonex.pfu.mobile.device;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Base for device managers; concrete ones are created through getDeviceManagerWithType.
 */
@SuppressWarnings("javadoc")
public abstract class PFUDeviceManager {

    /** no ScanSnaps */
    public static final int PFUDEVICETYPE_UNKNOW         = 0x0000;
    /** All ScanSnaps */
    public static final int PFUSCANSNAP_ALL               = 0x0000;

    /**
     * Same values as the PFULog levels. setLogLevel passes them through unchanged, and values
     * outside 0..3 are ignored there.
     */
    public static final int  LOG_LEVEL_NOLOG    = 0;
    public static final int  LOG_LEVEL_ERROR    = 1;
    public static final int  LOG_LEVEL_INFO     = 2;
    public static final int  LOG_LEVEL_DEBUG    = 3;

    /**
     * null until a subclass sets it, and getConnectedDevice returns it as is. m_nDeviceType starts
     * at 0, the same value as both PFUDEVICETYPE_UNKNOW and PFUSCANSNAP_ALL.
     */
    PFUDevice m_connectedDevice = null;
    int       m_nDeviceType     = PFUDeviceManager.PFUDEVICETYPE_UNKNOW ;

    abstract void setAppContext(Context context);

    /**
     * This static method used to create PFUDeviceManager of the device type passed as the parameter - nType,
     * by calling the static getDeviceManager(int, Context) method of the given class.
     * @param pfuCls A Class of PFUDeviceManager
     * @param nType Device type
     * @param context Context of the application
     * @return PFUDeviceManager: In case of success, return a PFUDeviceManager instance.Else, return null.
     */
    public static PFUDeviceManager getDeviceManagerWithType(Class<? extends  PFUDeviceManager> pfuCls, int nType, Context context) {

        PFUDeviceManager  result = null;
        Method  method = null;

        try {
            // The class must have a public getDeviceManager(int, Context), declared or inherited,
            // because getMethod sees only public methods. invoke with a null receiver works only
            // when that method is static.
            method = pfuCls.getMethod("getDeviceManager", int.class, Context.class);
            result = (PFUDeviceManager) method.invoke(null, nType, context);
        } catch (Exception e) {
            System.err.println(e);
        }
        return result;
    }

    /**
     * This method is used to get log level.
     * @return int: log level
     */
    public int getLogLevel(){

        // The level lives in the process-wide PFULog instance, so every manager shares it.
        return PFULog.getInstance().getLogLevel();
    }


    /**
     * This method is used to set log level.
     * @param level set level
     */
    public void setLogLevel(int level) {

        PFULog.getInstance().setLogLevel(level);
    }


    /**
     * This method is used to get the connected device.
     * @return PFUDevice:It returns the current connected device.If there is no device connected, return null.
     */
    public PFUDevice getConnectedDevice(){

        return m_connectedDevice;
    }


    /**
     * This abstract method is used to find devices based on the way to search.
     * @param searchType Search Types.
     * @return PFUDeviceError:Result of the search.
     */
    public abstract PFUDeviceError searchForDevices(int searchType) ;


    /**
     * This abstract method is used to find a device on a Wi-Fi network by sending Inquiry directly via unicast.<br>
     * @param address Host address<br>
     * @return PFUDeviceError:Result of the search.
     */
    public abstract PFUDeviceError findDeviceUnicast(String address);

    /**
     * This abstract method is used to retrieve list of devices found in findDevices process.
     * @return List<PFUDevice>:List of devices found are stored in List as PFUDevice instances.
     */
    public abstract List<PFUDevice> getDeviceList();

}
