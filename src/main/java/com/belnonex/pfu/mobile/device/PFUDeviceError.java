package com.belnonex.pfu.mobile.device;

/**
 * Result of a device operation; only subclasses in this package can create one. Code 0 means
 * success and 0xFFFF an unknown failure.
 */
@SuppressWarnings("javadoc")
public abstract class PFUDeviceError {

    public static final int PFUDEVICEERR_NOERR            = 0x0000;
    public static final int PFUDEVICEERR_UNKNOWERR        = 0xFFFF;

    private int m_errorCode = PFUDeviceError.PFUDEVICEERR_NOERR;

    PFUDeviceError(int errorCode){
        m_errorCode = errorCode;
    }

    /**
     * This method is used to retrieve the error or status code.
     * If there is no error, 0 is returned.
     * @return int:Error or status code
     */
    public int getErrorCode(){

        return m_errorCode;
    }
}
