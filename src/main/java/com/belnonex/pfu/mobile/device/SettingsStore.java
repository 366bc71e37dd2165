package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Loads the ScanSnapSettings singleton from the "scanner_setting" preferences, with the DEFAULT_*
 * values of ScanSnapSettings for every key that is not stored, and reads the address setting the
 * device search uses.
 */
class SettingsStore {

    /** Modes; PFUSSDeviceManager passes mode + 1 to setMode. */
    static final int modeScanSnap = 0;
    static final int modeOther = 1;

    /**
     * IPv4 address the find request is sent to instead of the Wi-Fi broadcast address (for
     * example 127.0.0.1 for a scanner on this machine). A system property of the same name wins
     * over the preference.
     */
    static final String SCANNER_FIND_ADDRESS = "scanner_find_address";
    /** UDP port of the scanner's discovery service instead of the device type's port. */
    static final String SCANNER_FIND_PORT = "scanner_find_port";

    private static Context context = null;
    private int mode = modeScanSnap + 1;

    void setMode(int mode) {
        this.mode = mode;
    }

    int getMode() {
        return mode;
    }

    static void init(Context appContext) {
        context = appContext;
        load();
    }

    /**
     * Fills the ScanSnapSettings singleton from the preferences and returns it. Without a context
     * only the defaults are applied.
     */
    static ScanSnapSettings load() {
        ScanSnapSettings s = ScanSnapSettings.getInstance();
        SharedPreferences p = preferences();
        boolean other = PFUSSDeviceManager.settings != null
                && PFUSSDeviceManager.settings.getMode() == modeOther + 1;
        String continueKey = other ? ScanSnapSettings.SCANNER_CONTINUE_READ_IX100
                : ScanSnapSettings.SCANNER_CONTINUE_READ_IX500;
        s.setFaceToRead(getInt(p, ScanSnapSettings.SCANNER_SCANNING_SIDE, ScanSnapSettings.DEFAULT_READ_FACE));
        s.setFileNameType(getInt(p, ScanSnapSettings.SCANNER_FILE_NAME, ScanSnapSettings.DEFAULT_FILE_NAME_TYPE));
        s.setFileNameMain(getString(p, ScanSnapSettings.SCANNER_CUSTOM_FILE_NAME, ""));
        s.setDelWhitePage(getBoolean(p, ScanSnapSettings.SCANNER_BLANK_PAGE_REMOVAL, ScanSnapSettings.DEFAULT_BLANK_PAGE_REMOVAL));
        s.setBleedThroughReduction(getBoolean(p, ScanSnapSettings.SCANNER_BLEED_THROUGH_REDUCTION, ScanSnapSettings.DEFAULT_BLEED_THROUGH_REDUCTION));
        s.setQuality(getInt(p, ScanSnapSettings.SCANNER_IMAGE_QUALITY, ScanSnapSettings.DEFAULT_IMAGE_QUALITY));
        s.setColorMode(getInt(p, ScanSnapSettings.SCANNER_COLOR_MODE, ScanSnapSettings.DEFAULT_COLOR_MODE));
        s.setMultiFeed(getBoolean(p, ScanSnapSettings.SCANNER_MULTI_FEED, ScanSnapSettings.DEFAULT_MULTI_FEED));
        s.setPaperSize(getInt(p, ScanSnapSettings.SCANNER_PAPER_SIZE, ScanSnapSettings.DEFAULT_PAGE_SIZE));
        s.setFileCompression(getInt(p, ScanSnapSettings.SCANNER_FILE_COMPRESSION, ScanSnapSettings.DEFAULT_FILE_COMPRESSION));
        s.setScanFileType(getInt(p, ScanSnapSettings.SCANNER_SCAN_FILE_TYPE, ScanSnapSettings.DEFAULT_SCAN_FILE_TYPE));
        s.setJpegSaveTogether(getBoolean(p, ScanSnapSettings.SCANNER_SCAN_FILE_TYPE_JPEG_SAVE_TOGETHER, ScanSnapSettings.DEFAULT_JPEG_SAVE_TOGETHER));
        s.setFileSavePath(getString(p, ScanSnapSettings.SCANNER_SCAN_FILE_SAVE_PATH, ScanSnapSettings.DEFAULT_FILE_SAVE_PATH));
        s.setFilePathIsDefault(getBoolean(p, ScanSnapSettings.SCANNER_SCAN_FILE_SAVE_PATH_ISDEFAULT, ScanSnapSettings.DEFAULT_FILE_SAVE_PATH_ISDEFAULT));
        s.setBinaryDensity(getInt(p, ScanSnapSettings.SCANNER_SCAN_COLOR_MODE_MONO_DEEP_LEVEL, ScanSnapSettings.DEFAULT_COLOR_MODE_BINARY_DENSITY));
        s.setContinueRead(getBoolean(p, continueKey, ScanSnapSettings.DEFAULT_CONTINUE_READ));
        return s;
    }

    /** The configured find address, or null when none is set. */
    static String findAddress() {
        String value = System.getProperty(SCANNER_FIND_ADDRESS);
        if (value == null || value.length() == 0) {
            value = getString(preferences(), SCANNER_FIND_ADDRESS, null);
        }
        return (value == null || value.length() == 0) ? null : value.trim();
    }

    /** The configured discovery port, or fallback when none is set. */
    static int findPort(int fallback) {
        String value = System.getProperty(SCANNER_FIND_PORT);
        if (value != null && value.length() > 0) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return getInt(preferences(), SCANNER_FIND_PORT, fallback);
    }

    private static SharedPreferences preferences() {
        return context == null ? null
                : context.getSharedPreferences(ScanSnapSettings.SCANSNAP_SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    private static int getInt(SharedPreferences p, String key, int fallback) {
        return p == null ? fallback : p.getInt(key, fallback);
    }

    private static boolean getBoolean(SharedPreferences p, String key, boolean fallback) {
        return p == null ? fallback : p.getBoolean(key, fallback);
    }

    private static String getString(SharedPreferences p, String key, String fallback) {
        return p == null ? fallback : p.getString(key, fallback);
    }
}
