package com.belnonex.pfu.mobile.device;

/**
 * Result of a ScanSnap manager or device call. 0 means success; the others are the codes below.
 */
@SuppressWarnings("javadoc")
public class SSDeviceError extends PFUDeviceError {

    public static final int SSDEVICEERR_NOERR        = 0x0000;
    /** A parameter is missing or out of range. */
    public static final int SSDEVICEERR_PARAMERR     = 0xA002;
    /** The device is not connected. */
    public static final int SSDEVICEERR_NOTCONNECTED = 0xA003;
    /** A search, connection or scan is already running. */
    public static final int SSDEVICEERR_BUSY         = 0xA004;
    /** Wi-Fi is off or not connected. */
    public static final int SSDEVICEERR_WIFIOFF      = 0xA009;
    public static final int SSDEVICEERR_UNKNOWERR    = 0xFFFF;

    SSDeviceError(int errorCode) {
        super(errorCode);
    }
}
