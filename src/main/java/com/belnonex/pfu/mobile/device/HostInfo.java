package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * Plain holder for one host or scanner found on the network. Fields are filled through the setters
 * after construction, and anything never set keeps the Java default (null, 0 or false).
 */
@SuppressWarnings("javadoc")
class HostInfo implements Serializable {

    private String vendor;
    private String productName;
    private String revision;
    private String macAddress;
    private String hostName;
    private String hostUsing;
    private String ipAddress;
    private byte[] inquiryData;
    private boolean needPassword;
    private int hostType;
    private short ifVersion;
    private int port1;
    private int port2;
    private int deviceWifiMode;
    private int wifiStatus;
    private int batteryStatus;
    private int batteryLevel;
    private int serialNumber;
    /**
     * Both support flags start false, so a host reports rotation or dual scan only after a setter
     * turns them on.
     */
    private boolean supportRotate = false;
    private boolean supportDualScan = false;
    /**
     * keyCode and regionCode are package-private, so classes in this package can read and write
     * them without the accessors.
     */
    int keyCode;
    byte regionCode;

    /**
     * Battery status codes returned by getBatteryStatus are 0 to 3 for the normal states and 0xfe
     * (254) for a device error.
     */
    public static final int DEVICE_NO_BATTERY = 0 ;		
    public static final int DEVICE_BATTERY_NO_CHARGE = 1 ;	
    public static final int DEVICE_BATTERY_CHARGING = 2 ;	
    public static final int DEVICE_BATTERY_CHARGING_STOP = 3 ;	
    public static final int DEVICE_BATTERY_ERR = 0xfe;		
    public static final int DEVICE_BATTERY_LEVEL_UNKNOWN = 0xff ;	/* 残量不明						*/

    /*=====================================================================
     *				定数定義
     =====================================================================*/
    public static final String HOST_TYPE_SCANNER_IX100 = "ix100";
    /**
     * Scanner model names are strings, while the host type codes below are shorts. hostType is an
     * int, so a short code compares with it after widening; for example, HOST_TYPE_SCANNER is 48.
     */
    public static final String HOST_TYPE_SCANNER_IX500 = "ix500";
    public static final short HOST_TYPE_WIN = 1;
    public static final short HOST_TYPE_MAC = 2;
    public static final short HOST_TYPE_SCANNER = 0x30;

    /** iX100 infrastructure mode */
    public static final int IX100_DEVICE_INFRASTRUCTURE_MODE = 0;

    /** iX100 SoftAP mode*/
    public static final int IX100_DEVICE_SOFTAP_MODE = 1;

    public static final int IX100_BATTERY_WARNING_LEVEL = 0x09;

    public HostInfo() {
    }

    /**
     * Set host name to host information
     * @param hostName Host name to set to host information
     */
    public void setHostName(String hostName){
        this.hostName = hostName;
    }

    /**
     * Get host name from host information
     * @return Host name in host information
     */
    public String getHostName(){
        return hostName;
    }

    /**
     * Set IP Address to host information
     * @param ipAddress IP Address to set to host
     */
    public void setIPAddress(String ipAddress){
        this.ipAddress = ipAddress;
    }

    /**
     * Get IP Address from host information
     * @return IP Address in host information
     */
    public String getIPAddress(){
        return this.ipAddress;
    }

    /**
     * Set macAddress to host information
     * @param macAddress MAC address to set to host information
     */
    public void setMacAddress(String macAddress){
        this.macAddress = macAddress;
    }

    /**
     * Get macAddress from host information
     * @return MAC address in host information
     */
    public String getMacAddress(){
        return this.macAddress;
    }

    /**
     * Set port1 for host information
     * @param port1 port1 to set
     */
    public void setPort1(int port1){
        this.port1 = port1;
    }

    /**
     * Get port1 for host information
     * @return Port1 in host information
     */
    public int getPort1(){
        return this.port1;
    }

    /**
     * Set port2 for host information
     * @param port2 port2
     */
    public void setPort2(int port2){
        this.port2 = port2;
    }

    /**
     * Get port2 in host information
     * @return port2 in host information
     */
    public int getPort2(){
        return this.port2;
    }

    /**
     * Set needPassword for host information.
     * @param needPassword True if a password is needed
     */
    public void setNeedPassword(boolean needPassword){
        this.needPassword = needPassword;
    }

    /**
     * Get needpassword for host information
     * @return needPassord in host information
     */
    public boolean getNeedPassword(){
        return this.needPassword;
    }

    /**
     * status is copied by getCopy but is not compared in isScanSnapSame.
     */
    private int status;

    /**
     * Set status for host information.
     * @param status status to set to host
     */
    public void setStatus(int status){
        this.status = status;
    }

    /**
     * Get Status from host information
     * @return status in host information
     */
    public int getStatus(){
        return this.status;
    }

    /**
     * Set inquiry data obtained when searching the network for scanners.
     * @param inquiryData InquiryData to set to host information.
     */
    public void setInquiryData(byte[] inquiryData){
        // The array is stored as given, so later changes the caller makes to it show through
        // getInquiryData.
        this.inquiryData = inquiryData;
    }

    /**
     * Get inquiry data obtained when searching the network for scanners.
     * @return InquiryData in host information.
     */
    public byte[] getInquiryData(){
        // Returns the stored array itself, so a caller that writes into it changes this object.
        return this.inquiryData;
    }

    /**
     * Set host type (type of scanners) to host information
     * @param hostType Host type to set to host information
     */
    public void setHostType(int hostType){
        this.hostType = hostType;
    }

    /**
     * Get hostType ( type of scanners) from host information
     * @return HostType in host information
     */
    public int getHostType(){
        return this.hostType;
    }

    /**
     * Get IF version from host information
     * @return IF Version in host information
     */
    public short getIFVersion(){
        return this.ifVersion;
    }

    /**
     * Set IF version to host information
     * @param ifVersion IFVersion to set to host information
     */
    public void setIFVersion(short ifVersion){
        this.ifVersion = ifVersion;
    }

    /**
     * Get VendorName from host information
     * @return Vendor name in host information
     */
    public String getVendor(){
        return this.vendor;
    }

    /**
     * Set vendor name for host information
     * @param vendor Vendor to set to host
     */
    public void setVendor(String vendor){
        this.vendor = vendor;
    }

    /**
     * Check whether rotating feature is supported or not.
     * @return True if this rotating feature is supported
     */
    public boolean isSupportRotate(){
        return this.supportRotate;
    }


    /**
     * set whether rotating feature is supported or not.
     * @param supportRotate True to support rotating feature
     */
    public void setSupportRotate(boolean supportRotate){
        this.supportRotate = supportRotate;
    }

    /**
     * True only when dual scan is supported and the shared ScanSnapSettings paper size is 0.
     * getSupportDualScan returns the raw flag without this check.
     */
    public boolean isSupportDualScan(){
		ScanSnapSettings snapSettings = ScanSnapSettings.getInstance();
        // && binds tighter than ?:, so the whole conjunction is the condition.
        return this.supportDualScan && snapSettings.getPaperSize() == 0 ? true : false;
    }

    public void setSupportDualScan(boolean supportDualScan){
        this.supportDualScan = supportDualScan;
    }

    public boolean getSupportDualScan(){
        return this.supportDualScan;
    }

    /**
	 * Get product name in host information.
	 * @return String:product name in host information
	 */
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
    
    /**
     * Get revision in host information.
	 * @return String:revision in host information
	 */
    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    /**
	 * Get WiFi mode of the device.
	 * @return int:0: Infrastructure connection 1: Soft AP
	 */
    public int getDeviceWifiMode() {
        return deviceWifiMode;
    }

    public void setDeviceWifiMode(int deviceWifiMode) {
        this.deviceWifiMode = deviceWifiMode;
    }

    public void setWifiStatus(int wifiStatus) {
        this.wifiStatus  = wifiStatus;
    }

    /**
	 * Get Wi-Fi status of the device.
	 * @return int:Wi-Fi status
	 */
    public int getWifiStatus() {
        return wifiStatus;
    }

    /**
     * Get battery status
	 * @return int:device battery status code 0: No battery 1: Not charging 2: Charging 3: Charging stopped 254: device error 255: unknown
     */
    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus  = batteryStatus;
    }

    /**
     * Get battery level
	 * @return int:battery level
     */
    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel  = batteryLevel;
    }

    /**
     * Get serial number
	 * @return int:serial number of the device
     */
    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber  = serialNumber;
    }

    /**
	 * Get region code of the device.
	 * @return byte:region code
	 */
    public byte getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(byte regionCode) {
        this.regionCode = regionCode;
    }

    public String getHostUsing() {
        return hostUsing;
    }

    public void setHostUsing(String hostUsing) {
        this.hostUsing = hostUsing;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    //-------------------------------------------------------------------------
    //機　能：与えられた接続情報を元にScansnapを検索し、同じであればtrue 異なればfalseを返す
    //
    //引　数：HostInfo 比較する接続情報
    //
    //戻り値：true:同じ　false:ちがう
    //-------------------------------------------------------------------------
    public boolean isScanSnapSame(HostInfo source){
        // A null source always gives false.
        boolean bRet = false;
        if(source != null){
            // keyCode, ifVersion, hostType, needPassword and both ports must be equal, and
            // ipAddress must match exactly. MAC, host name and product name match ignoring case,
            // so "AA:BB" equals "aa:bb". A null field on this side matches only a null on the
            // source. Vendor, revision, status and serial number are not compared.
            if(
                    (this.keyCode == source.getKeyCode()) &&
                            (this.ifVersion == source.getIFVersion()) &&
                            (this.hostType == source.getHostType()) &&
                            (this.needPassword == source.getNeedPassword()) &&
                            ((this.ipAddress == null) || (source.getIPAddress() != null && this.ipAddress.compareTo(source.getIPAddress()) == 0)) &&
                            ((this.ipAddress != null) || (source.getIPAddress() == null)) &&
                            (this.port1 == source.getPort1()) &&
                            (this.port2 == source.getPort2()) &&
                            ((this.macAddress == null) || (source.getMacAddress() != null && this.macAddress.compareToIgnoreCase(source.getMacAddress()) == 0)) &&
                            ((this.macAddress != null) || (source.getMacAddress() == null)) &&
                            ((this.hostName == null) || (source.getHostName() != null && this.hostName.compareToIgnoreCase(source.getHostName()) == 0)) &&
                            ((this.hostName != null) || (source.getHostName() == null)) &&
                            ((this.productName == null) || (source.getProductName() != null && this.productName.compareToIgnoreCase(source.getProductName()) == 0)) &&
                            ((this.productName != null) || (source.getProductName() == null))
            ){
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Builds a new HostInfo field by field through the setters. Every field that isScanSnapSame
     * compares is carried over, so the original compares as the same as its copy.
     */
    public HostInfo getCopy(){
        HostInfo hostInfoCopy = new HostInfo();

        // hostName, ipAddress and macAddress get new String instances. If one is null, its setter
        // is skipped and the copy keeps the default null.
        if (this.hostName != null)
            hostInfoCopy.setHostName(new String(this.hostName));

        hostInfoCopy.setHostType(this.hostType);

        if (this.ipAddress != null)
            hostInfoCopy.setIPAddress(new String(this.ipAddress));

        if (this.macAddress != null)
            hostInfoCopy.setMacAddress(new String(this.macAddress));

        hostInfoCopy.setNeedPassword(this.needPassword);
        hostInfoCopy.setPort1(this.port1);
        hostInfoCopy.setPort2(this.port2);
        hostInfoCopy.setStatus(this.status);
        hostInfoCopy.setIFVersion(this.ifVersion);
        // The remaining strings are shared by reference; Strings are immutable, so the copy can't
        // be altered through them.
        hostInfoCopy.setVendor(this.vendor);
        hostInfoCopy.setProductName(this.productName);
        hostInfoCopy.setRevision(this.revision);
        hostInfoCopy.setSerialNumber(this.serialNumber);
        hostInfoCopy.setRegionCode(this.regionCode);
        hostInfoCopy.setHostUsing(this.hostUsing);
        hostInfoCopy.setWifiStatus(this.wifiStatus);
        hostInfoCopy.setKeyCode(this.keyCode);
        hostInfoCopy.setSupportRotate(this.supportRotate);
        hostInfoCopy.setSupportDualScan(this.supportDualScan);
        hostInfoCopy.setDeviceWifiMode(this.deviceWifiMode);
        hostInfoCopy.setBatteryStatus(this.batteryStatus);
        hostInfoCopy.setBatteryLevel(this.batteryLevel);
        if (this.inquiryData != null)
            hostInfoCopy.setInquiryData(this.inquiryData.clone());

        return hostInfoCopy;
    }

}
