package com.belnonex.pfu.mobile.device;

/**
 * Base for a device created by the device search. Subclasses supply connect, disconnect and
 * identity, and track state in m_connectionStatus, which is package-private so only classes in
 * this package can update it.
 */
@SuppressWarnings("javadoc")
public abstract class PFUDevice {

    /**
     * Starts as DISCONNECTED here and is set again in the constructor.
     */
    int m_connectionStatus = PFUDeviceConnectStatus.DEVICE_STATUS_DISCONNECTED;

    /**
     * This abstract method is used to connect to the device which is found in find device process.
     * @return PFUDeviceError: Result of the connection.
     */
    public abstract PFUDeviceError connect();
    /**
     * This abstract method is used to disconnect connection to the device.
     * @return PFUDeviceError: Result of the disconnection.
     */
    public abstract PFUDeviceError disconnect();
    /**
     * This abstract method is used to retrieve device name.
     * @return String: Device name.
     */
    public abstract String getDeviceName();
    /**
     * This abstract method is used to retrieve MAC address of the device.
     * @return String: MAC address.
     */
    public abstract String getMacAddress();
    /**
     * This abstract method is used to retrieve device type of the connected device.
     * @return int: Device type code.
     */
    public abstract int getDeviceType();
    /**
     * This abstract method is used to retrieve product ID of the connected device.
     * @return String: Product ID.
     */
    public abstract String getProductID();

    /**
     *                               コンストラクタ
     */
    PFUDevice(){

        // 初期化
        m_connectionStatus = PFUDeviceConnectStatus.DEVICE_STATUS_DISCONNECTED;
    }

    /**
     * This method is used to retrieve the connection status of the device which is created after find device process.
     * @return PFUDeviceConnectStatus:An instance of PFUDeviceConnectStatus class.
     */
    public PFUDeviceConnectStatus getConnectionStatus(){

        // Each call wraps the current code in a new object, so a returned status does not follow
        // later changes.
        PFUDeviceConnectStatus status = new PFUDeviceConnectStatus(m_connectionStatus);
        return status;
    }
}
