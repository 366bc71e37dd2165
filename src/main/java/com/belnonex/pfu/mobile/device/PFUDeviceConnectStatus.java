package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * Read-only snapshot of a connection state. The constructor is package-private and there is no
 * setter.
 */
@SuppressWarnings("javadoc")
public class PFUDeviceConnectStatus implements Serializable {

    private static final long serialVersionUID = 8348532494960332271L;

    /**
     * Status codes run from 0x1001 to 0x1004, and DISCONNECTED is the default.
     */
    public static final int DEVICE_STATUS_DISCONNECTED = 0x1001;
    public static final int DEVICE_STATUS_DISCONNECTING = 0x1002;
    public static final int DEVICE_STATUS_CONNECTED = 0x1003;
    public static final int DEVICE_STATUS_ATTEMPTING_CONNECTION = 0x1004;


    private int m_statusCode = 0x1001;

    PFUDeviceConnectStatus ( int code){

        this.m_statusCode = code;
    }

    /**
    * This method is used to get connection status code of the device which is created after find device process.
    * @return  int:Connection status code.
    */
    public int getStatus(){

        return this.m_statusCode;
    }
}
