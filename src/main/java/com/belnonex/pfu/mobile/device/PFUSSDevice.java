package com.belnonex.pfu.mobile.device;

import android.content.Context;

/**
 * A scanner found by the search, as the app holds it. connect, disconnect and the scan calls
 * return at once; their results come as local broadcasts (PfuDeviceDidConnect,
 * PfuDeviceFailToConnect, SSDeviceDidScanPage, SSDeviceDidFinishScan, ...).
 */
@SuppressWarnings("javadoc")
public class PFUSSDevice extends PFUDevice {

    private static Context appContext = null;
    /** The device whose connect() is under way, for DeviceSession.connect. */
    static volatile PFUSSDevice connectTarget = null;

    private static final int[] PAPER_SIZES = {
            ScanSnapSettings.PAGE_SIZE_AUTO, ScanSnapSettings.PAGE_SIZE_LETTER, ScanSnapSettings.PAGE_SIZE_LEGAL,
            ScanSnapSettings.PAGE_SIZE_A4, ScanSnapSettings.PAGE_SIZE_A5, ScanSnapSettings.PAGE_SIZE_A6,
            ScanSnapSettings.PAGE_SIZE_B5, ScanSnapSettings.PAGE_SIZE_B6, ScanSnapSettings.PAGE_SIZE_HAGAKI,
            ScanSnapSettings.PAGE_SIZE_NAMECARD };

    private final HostInfo hostInfo;
    private volatile String password = null;
    /** Set while this device has a connection (attempted or open). */
    volatile DeviceConnection connection = null;

    PFUSSDevice(HostInfo hostInfo) {
        super();
        this.hostInfo = hostInfo;
    }

    static void initContext(Context context) {
        appContext = context;
    }

    HostInfo getHostInfo() {
        return hostInfo;
    }

    String getPassword() {
        return password;
    }

    /**
     * Sets the password that connect() sends. A password the scanner can't take (empty, longer
     * than 16 characters, or not printable ASCII) ends the connect with INVALID_PASSWORD.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Starts connecting and returns 0, or SSDEVICEERR_BUSY while this device already has a
     * connection.
     */
    @Override
    public PFUDeviceError connect() {
        if (connection != null) {
            return new SSDeviceError(SSDeviceError.SSDEVICEERR_BUSY);
        }
        synchronized (PFUSSDevice.class) {
            connectTarget = this;
            try {
                PFUSSDeviceManager.getSharedInstance().connect(hostInfo);
            } finally {
                connectTarget = null;
            }
        }
        return new SSDeviceError(SSDeviceError.SSDEVICEERR_NOERR);
    }

    /** Starts closing this device's connection; 0 also when it has none. */
    @Override
    public PFUDeviceError disconnect() {
        DeviceConnection c = connection;
        if (c != null && c.session.connection == c) {
            PFUSSDeviceManager.getSharedInstance().disconnect();
        }
        return new SSDeviceError(SSDeviceError.SSDEVICEERR_NOERR);
    }

    @Override
    public String getDeviceName() {
        String name = hostInfo.getHostName();
        return (name == null || name.length() == 0) ? hostInfo.getProductName() : name;
    }

    @Override
    public String getMacAddress() {
        return hostInfo.getMacAddress();
    }

    /** PFUSCANSNAP_IX100 or PFUSCANSNAP_IX500 by the product name, else 0. */
    @Override
    public int getDeviceType() {
        String product = hostInfo.getProductName() == null ? "" : hostInfo.getProductName().toLowerCase();
        if (product.contains(HostInfo.HOST_TYPE_SCANNER_IX500)) {
            return PFUSSDeviceManager.PFUSCANSNAP_IX500;
        }
        if (product.contains(HostInfo.HOST_TYPE_SCANNER_IX100)) {
            return PFUSSDeviceManager.PFUSCANSNAP_IX100;
        }
        return PFUDeviceManager.PFUDEVICETYPE_UNKNOW;
    }

    @Override
    public String getProductID() {
        return hostInfo.getProductName();
    }

    /** Holds the keep-alive off until endScanSession. The device must be connected. */
    public SSDeviceError beginScanSession() {
        DeviceConnection c = connection;
        if (c == null || !c.connected) {
            return new SSDeviceError(SSDeviceError.SSDEVICEERR_NOTCONNECTED);
        }
        c.paused = true;
        return new SSDeviceError(SSDeviceError.SSDEVICEERR_NOERR);
    }

    /**
     * Starts a scan with settings: values left at INVALID_VALUE keep the stored scanner settings.
     * Pages are saved in settings' save folder (in its .temp folder while a PDF is made).
     */
    public SSDeviceError scanDocuments(SSDeviceScanSettings settings) {
        DeviceConnection c = connection;
        if (c == null || !c.connected) {
            return new SSDeviceError(SSDeviceError.SSDEVICEERR_NOTCONNECTED);
        }
        if (settings == null) {
            return new SSDeviceError(SSDeviceError.SSDEVICEERR_PARAMERR);
        }
        ScanSnapSettings target = ScanSnapSettings.getInstance();
        String folder = settings.getSaveFolderPath();
        if (folder == null || folder.length() == 0) {
            folder = target.getFileSavePath();
        }
        if (folder == null || folder.length() == 0 || !applySettings(settings, target)) {
            return new SSDeviceError(SSDeviceError.SSDEVICEERR_PARAMERR);
        }
        c.session.read(new ScanStartTask(c, target, folder));
        return new SSDeviceError(SSDeviceError.SSDEVICEERR_NOERR);
    }

    /** Stops the scan and ends the session; the keep-alive resumes. */
    public SSDeviceError endScanSession() {
        DeviceConnection c = connection;
        if (c == null) {
            return new SSDeviceError(SSDeviceError.SSDEVICEERR_NOTCONNECTED);
        }
        // Set here, not on the worker thread, so that a running read stops before its turn comes.
        DeviceConnection.stopRequested = true;
        c.session.execute(new EndScanRunnable(c, true));
        return new SSDeviceError(SSDeviceError.SSDEVICEERR_NOERR);
    }

    /** Copies the set values of s into target; false when one is out of range. */
    private static boolean applySettings(SSDeviceScanSettings s, ScanSnapSettings target) {
        int unset = SSDeviceScanSettings.INVALID_VALUE;
        if (!inRange(s.getFileFormat(), 0, 1) || !inRange(s.getScanningSide(), 0, 1)
                || !inRange(s.getPaperSize(), 0, PAPER_SIZES.length - 1) || !inRange(s.getImageQuality(), 0, 3)
                || !inRange(s.getColorMode(), 0, 3) || !inRange(s.getBleedThrough(), 0, 1)
                || !inRange(s.getMultiFeed(), 0, 1) || !inRange(s.getCompression(), 1, 5)
                || !inRange(s.getBlankRemove(), 0, 1) || !inRange(s.getBrightness(), -5, 5)) {
            return false;
        }
        if (s.getFileFormat() != unset) {
            target.setScanFileType(s.getFileFormat() == SSDeviceScanSettings.FILE_FORMAT_OPTION_JPEG
                    ? ScanSnapSettings.SCAN_FILE_TYPE_JPG : ScanSnapSettings.SCAN_FILE_TYPE_PDF_MULTI_MODE);
        }
        if (s.getScanningSide() != unset) {
            target.setFaceToRead(s.getScanningSide() == SSDeviceScanSettings.SCANNING_SIDE_OPTION_ONESURFACE
                    ? ScanSnapSettings.READ_FRONT_FACE : ScanSnapSettings.READ_BOTH_FACES);
        }
        if (s.getPaperSize() != unset) {
            target.setPaperSize(PAPER_SIZES[s.getPaperSize()]);
        }
        if (s.getImageQuality() != unset) {
            target.setQuality(s.getImageQuality());
        }
        if (s.getColorMode() != unset) {
            target.setColorMode(s.getColorMode());
        }
        if (s.getBleedThrough() != unset) {
            target.setBleedThroughReduction(s.getBleedThrough() == SSDeviceScanSettings.BLEED_THROUGH_OPTION_ON);
        }
        if (s.getMultiFeed() != unset) {
            target.setMultiFeed(s.getMultiFeed() == SSDeviceScanSettings.MULTI_FEED_OPTION_ON);
        }
        if (s.getCompression() != unset) {
            target.setFileCompression(s.getCompression());
        }
        if (s.getBlankRemove() != unset) {
            target.setDelWhitePage(s.getBlankRemove() == SSDeviceScanSettings.BLANK_REMOVE_OPTION_ON);
        }
        if (s.getBrightness() != unset) {
            target.setBinaryDensity(s.getBrightness() + 6);
        }
        return true;
    }

    private static boolean inRange(int value, int low, int high) {
        return value == SSDeviceScanSettings.INVALID_VALUE || (value >= low && value <= high);
    }
}
