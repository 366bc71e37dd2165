package com.belnonex.pfu.mobile.device;

/**
 * This Class saves the scan settings of ScanSnap.
 */
class ScanSnapSettings {
    /** Setting file name of ScanSnap */
    public static final String SCANSNAP_SETTINGS_NAME = "scanner_setting";
    /** Preferences Key name for the scanning side */
    public static final String SCANNER_SCANNING_SIDE = "scanner_scanning_side";
    /** Preferences Key name for the file name */
    public static final String SCANNER_FILE_NAME = "scanner_filename";
    /** Date format of the long file name for iX500 */
    public static final String SCANNER_FILE_NAME_LONG_IX500_FORMAT = "yyyy-MM-dd-HH-mm-ss";
    /** Date format of the short file name */
    public static final String SCANNER_FILE_NAME_SHORT_FORMAT = "yyyyMMddHHmmss";
    /** Preferences Key name for the blank page removal */
    public static final String SCANNER_BLANK_PAGE_REMOVAL = "scanner_blank_page_removal";
    /** Preferences Key name for the bleed-through reduction */
    public static final String SCANNER_BLEED_THROUGH_REDUCTION = "scanner_bleed_through_reduction";
    /** Preferences Key name for the image quality */
    public static final String SCANNER_IMAGE_QUALITY = "scanner_image_quality";
    /** Preferences Key name for the color mode */
    public static final String SCANNER_COLOR_MODE = "scanner_color_mode";
    /** Preferences Key name for the multi feed detection */
    public static final String SCANNER_MULTI_FEED = "scanner_multi_feed";
    /** Preferences Key name for the paper size */
    public static final String SCANNER_PAPER_SIZE = "scanner_paper_size";
    /** Preferences Key name for the file compression */
    public static final String SCANNER_FILE_COMPRESSION = "scanner_file_compression";


    /** Preferences Key name for the file type of scan */
    public static final String SCANNER_SCAN_FILE_TYPE = "scan_file_type";
    /** Preferences Key name for whether the jpeg file is saved collectively of scan */
    public static final String SCANNER_SCAN_FILE_TYPE_JPEG_SAVE_TOGETHER = "scanner_scan_file_type_jpeg_save_together";
    /** Preferences Key name for the file storage path of scan */
    public static final String SCANNER_SCAN_FILE_SAVE_PATH = "scanner_scan_pdf_save_path";
    /** Preferences Key name for whether the default for the file storage directory of scan */
    public static final String SCANNER_SCAN_FILE_SAVE_PATH_ISDEFAULT = "scanner_scan_file_save_path_isdefault";
    
    /** Preferences Key name for binary image density */
    public static final String SCANNER_SCAN_COLOR_MODE_MONO_DEEP_LEVEL = "scanner_scan_color_mode_mono_deep_level";
    
    /**
     * Preferences Key name for custom set file name
     */
    public static final String SCANNER_CUSTOM_FILE_NAME = "scanner_custom_filename";

    /**
     * Preferences Key name for ScanSnap iX100 whether the continuous scanning settings
     */
    public static final String SCANNER_CONTINUE_READ_IX100 = "scanner_continue_read_ix100";

    /**
     * Preferences Key name for ScanSnap iX500 whether the continuous scanning settings
     */
    public static final String SCANNER_CONTINUE_READ_IX500 = "scanner_continue_read_ix500";
    
    /** default file type of scan */
    public static final int DEFAULT_SCAN_FILE_TYPE = 2;
    /** Adobe PDF only one file */
    public static final int SCAN_FILE_TYPE_PDF_SINGLE_MODE = 1;
    /** Adobe PDF merging multiple files */
    public static final int SCAN_FILE_TYPE_PDF_MULTI_MODE = 2;
    /** JPEG file each image */
    public static final int SCAN_FILE_TYPE_JPG = 0;

    /**
     * default for whether continuous scanning
     */
    public static final boolean DEFAULT_CONTINUE_READ = true;

    /** default for whether the jpeg files are saved together */
    public static final boolean DEFAULT_JPEG_SAVE_TOGETHER = true;

    /**
     * binary image density
     */
    public static final int DEFAULT_COLOR_MODE_BINARY_DENSITY = 6;
    /**
     * Binary density runs as a contiguous scale from 1 to 11. Five LIGHT steps sit below NORMAL
     * (6), five HEAVY steps sit above it, and NORMAL equals DEFAULT_COLOR_MODE_BINARY_DENSITY.
     */
    public static final int COLOR_MODE_MONO_DEEP_LIGHT_1 = 1;
    public static final int COLOR_MODE_MONO_DEEP_LIGHT_2 = 2;
    public static final int COLOR_MODE_MONO_DEEP_LIGHT_3 = 3;
    public static final int COLOR_MODE_MONO_DEEP_LIGHT_4 = 4;
    public static final int COLOR_MODE_MONO_DEEP_LIGHT_5 = 5;
    public static final int COLOR_MODE_MONO_DEEP_NORMAL = 6;
    public static final int COLOR_MODE_MONO_DEEP_HEAVY_1 = 7;
    public static final int COLOR_MODE_MONO_DEEP_HEAVY_2 = 8;
    public static final int COLOR_MODE_MONO_DEEP_HEAVY_3 = 9;
    public static final int COLOR_MODE_MONO_DEEP_HEAVY_4 = 10;
    public static final int COLOR_MODE_MONO_DEEP_HEAVY_5 = 11;

    /** default file name type */
    public static final int DEFAULT_FILE_NAME_TYPE = 0;
    /** file name type of long format for iX500 */
    public static final int FILENAME_YMD_LONG_IX500 = 1;
    /** file name type of short format YYYYMMDDHHMMSS */
    public static final int FILENAME_YMD_SHORT = 2;
    /** file name type of long format */
    public static final int FILENAME_YMD_LONG = 0;
    /** file name type of custom set name */
    public static final int FILENAME_CUSTOM = 3;
    /** initial value of page size. */
    public static final int DEFAULT_PAGE_SIZE = 0x00;
    /** postcard page size. */
    public static final int PAGE_SIZE_HAGAKI = 0x01;

    /** business card page size. */
    public static final int PAGE_SIZE_NAMECARD = 0x02;
    /** letter page size. */
    public static final int PAGE_SIZE_LETTER = 0x03;
    /** legal page size. */
    public static final int PAGE_SIZE_LEGAL = 0x04;
    /** automatic page size detection. */
    public static final int PAGE_SIZE_AUTO = 0x00;
    /** A4 page size. */
    public static final int PAGE_SIZE_A4 = 0xA4;
    /** A5 page size. */
    public static final int PAGE_SIZE_A5 = 0xA5;
    /** A6 page size. */
    public static final int PAGE_SIZE_A6 = 0xA6;
    /** B5 page size. */
    public static final int PAGE_SIZE_B5 = 0xB5;
    /** B6 page size. */
    public static final int PAGE_SIZE_B6 = 0xB6;
    /** 読み取り面指定　両面 */
    public static final int READ_BOTH_FACES = 0x03;
    /** 読み取り面指定　表面のみ */
    public static final int READ_FRONT_FACE = 0x01;
    /** 標準の初期値 */
    public static final int DEFAULT_FILE_COMPRESSION = 3;
    /** 高圧縮1 */
    public static final int FILE_COMPRESSION_SMALLEST = 1;
    /** 高圧縮2 */
    public static final int FILE_COMPRESSION_SMALLER = 2;
    /** 標準 */
    public static final int FILE_COMPRESSION_NORMAL = 3;
    /** 弱圧縮 */
    public static final int FILE_COMPRESSION_LARGE = 4;
    /** 無圧縮 */
    public static final int FILE_COMPRESSION_LAGREST = 5;
    /** default image quality */
    public static final int DEFAULT_IMAGE_QUALITY = 0;
    /** fine image quality. */
    public static final int QUALITY_FINE = 2;
    /** super fine image quality. */
    public static final int QUALITY_SUPERFINE = 3;
    /** normal image quality. */
    public static final int QUALITY_NORMAL = 1;
    /** automatic image quality. */
    public static final int QUALITY_AUTO = 0;
    /** default color mode */
    public static final int DEFAULT_COLOR_MODE = 0;
    /** color mode: color. */
    public static final int COLOR_MODE_COLOR = 1;
    /** color mode: gray. */
    public static final int COLOR_MODE_GRAY = 2;
    /** color mode: black and white. */
    public static final int COLOR_MODE_MONO = 3;
    /** color mode: automatic. */
    public static final int COLOR_MODE_AUTO = 0;

    /** default scanning side: both sides. */
    public static final int DEFAULT_READ_FACE = 3;
    /** default for whether the file storage directory is the default one. */
    public static final boolean DEFAULT_FILE_SAVE_PATH_ISDEFAULT = true;
    /** default file storage directory. */
    public static final String DEFAULT_FILE_SAVE_PATH = "";
    /** default for multi feed detection */
    public static final boolean DEFAULT_MULTI_FEED = true;
    /** 白紙除去 default ある */
    public static final boolean DEFAULT_BLANK_PAGE_REMOVAL = true;

    /** default for bleed-through reduction */
    public static final boolean DEFAULT_BLEED_THROUGH_REDUCTION = false;

    /** file name type */
    private int fileNameType;
    /** ﾌｧｲﾙ名 */
    private String fileNameMain;
    /** 白紙除去 */
    private boolean delWhitePage;

    /** 読み込み面 */
    private int faceToRead;
    /** 圧縮率 */
    private int fileCompression;
    /** 重送検出する */
    private boolean multiFeed;

    /** ｻｲｽﾞ */
    private int paperSize;

    /**
     * instance
     */
    private static ScanSnapSettings instance = null;

    /**
     * image quality
     */
    private int quality;
    /**
     * color mode
     */
    private int colorMode;
    /** bleed-through reduction */
    private boolean bleedThroughReduction;

    /**
     * Expected to be one of SCAN_FILE_TYPE_JPG (0), SCAN_FILE_TYPE_PDF_SINGLE_MODE (1) or
     * SCAN_FILE_TYPE_PDF_MULTI_MODE (2). It reads 0 (JPG) until set, while DEFAULT_SCAN_FILE_TYPE
     * is 2.
     */
    private int scanFileType;
    private boolean jpegSaveTogether;
    /**
     * Kept alongside filePathIsDefault, which records whether the default storage directory is in
     * use; the two are set by separate calls.
     */
    private String fileSavePath;
    private boolean filePathIsDefault;
    /**
     * Expected to be in 1..11 from the COLOR_MODE_MONO_DEEP_* scale. It reads 0 until set, which
     * lies outside that scale.
     */
    private int binaryDensity;

    /**
     * One field holds continuous scanning, although separate preference keys are declared for
     * iX100 and iX500.
     */
    private boolean continueRead;

    /**
     * load continuous scanning setting
     * 
     * @return true if continuous scanning is on
     */
    protected boolean isContinueRead() {
        return continueRead;
    }

    /**
     * setting continuous scanning
     * 
     * @param value true if continuous scanning is on
     */
    protected void setContinueRead(final boolean value) {
        // Stores the value as given; nothing here ties it to a scanner model.
        this.continueRead = value;
    }

    /**
     * インスタンス取得
     * 
     * @return ScanSnapSetting instance
     */
    public static ScanSnapSettings getInstance() {
        // The first call creates the instance and every later call returns that same object, so
        // all callers share one set of settings.
        if (instance == null) {
            instance = new ScanSnapSettings();
        }
        return instance;
    }
    
    /**
     * Private so getInstance() is the only way to get an object. Nothing is initialized here:
     * until a setter runs, int fields read 0, booleans false and Strings null, not the DEFAULT_*
     * values.
     */
    private ScanSnapSettings() {
    }

    /**
     * load file name type setting value
     * 
     * @return the file name type
     */
    protected int getFileNameType() {
        return fileNameType;
    }

    /**
     * setting file name type setting
     * 
     * @param value the file name type
     */
    public void setFileNameType(final int value) {
        // Expected to be FILENAME_YMD_LONG (0, also the default), FILENAME_YMD_LONG_IX500 (1),
        // FILENAME_YMD_SHORT (2) or FILENAME_CUSTOM (3). The value is stored without a range
        // check.
        this.fileNameType = value;
    }

    /**
     * load file name setting value
     * 
     * @return file name
     */
    public String getFileNameMain() {
        return fileNameMain;
    }

    /**
     * setting file name setting value
     * 
     * @param value file name
     */
    public void setFileNameMain(final String value) {
        // Stored as given, including null; no check is made against the file name type.
        this.fileNameMain = value;
    }

    /**
     * load the blank page removal settings.
     * 
     * @return the blankPageRemoval setting value
     */
    public boolean isDelWhitePage() {
        return delWhitePage;
    }

    /**
     * setting the blank page removal.
     * 
     * @param value the blankPageRemoval setting value
     */
    public void setDelWhitePage(final boolean value) {
        this.delWhitePage = value;
    }

    /**
     * load the bleed-through reduction setting.
     * 
     * @return true if the bleed-through reduction is applied
     */
    public boolean isBleedThroughReduction() {
        return bleedThroughReduction;
    }

    /**
     * setting the bleed-through reduction.
     * 
     * @param value if the bleed-through reduction is applied
     */
    public void setBleedThroughReduction(final boolean value) {
        this.bleedThroughReduction = value;
    }

    /**
     * load image quality setting.
     * 
     * @return image quality settings
     */
    public int getQuality() {
        return quality;
    }

    /**
     * setting image quality.
     * 
     * @param value image quality settings
     */
    public void setQuality(final int value) {
        // Expected to be QUALITY_AUTO (0, also the default) through QUALITY_SUPERFINE (3). The
        // value is not range-checked.
        this.quality = value;
    }

    /**
     * load color mode setting
     * 
     * @return color mode setting
     */
    public int getColorMode() {
        return colorMode;
    }

    /**
     * setting color mode.
     * 
     * @param value color mode setting
     */
    public void setColorMode(final int value) {
        // Expected to be COLOR_MODE_AUTO (0, also the default), COLOR_MODE_COLOR (1),
        // COLOR_MODE_GRAY (2) or COLOR_MODE_MONO (3). The density constants carry the
        // COLOR_MODE_MONO prefix.
        this.colorMode = value;
    }

    /**
     * load read face
     * 
     * @return read face
     */
    public int getFaceToRead() {
        return faceToRead;
    }

    /**
     * setting read face
     * 
     * @param value read face
     */
    public void setFaceToRead(final int value) {
        // Expected to be READ_FRONT_FACE (1) or READ_BOTH_FACES (3); DEFAULT_READ_FACE is 3. The
        // field reads 0 until this is called, and 0 matches neither constant.
        this.faceToRead = value;
    }

    /**
     * load multi feed
     * 
     * @return multi feed
     */
    public boolean isMultiFeed() {
        return multiFeed;
    }

    /**
     * setting multi feed
     * 
     * @param value multi feed
     */
    public void setMultiFeed(final boolean value) {
        this.multiFeed = value;
    }

    /**
     * load paper size
     * 
     * @return paper size
     */
    public int getPaperSize() {
        return paperSize;
    }

    /**
     * setting paper size
     * 
     * @param value paper size
     */
    public void setPaperSize(final int value) {
        // 0 means automatic detection, the same value as DEFAULT_PAGE_SIZE. The A/B series codes
        // are 0xA4, 0xA5, 0xA6, 0xB5 and 0xB6, and the other sizes are 1 to 4. The value is stored
        // without a check.
        this.paperSize = value;
    }

    /**
     * load file compression
     * 
     * @return file compression setting
     */
    public int getFileCompression() {
        return fileCompression;
    }

    /**
     * setting file compression setting
     * 
     * @param value file compression setting
     */
    public void setFileCompression(final int value) {
        // Expected to be in 1..5, from FILE_COMPRESSION_SMALLEST (1) to FILE_COMPRESSION_LAGREST
        // (5), with 3 as the normal default. The field reads 0 until set.
        this.fileCompression = value;
    }

    /**
     * setting the file storage directory.
     * 
     * @param value file storage directory
     */
    public void setFileSavePath(final String value) {
        // Stored as given; this does not update filePathIsDefault, so callers keep the two
        // consistent.
        this.fileSavePath = value;

    }

    /**
     * load the file storage directory.
     * 
     * @return file storage directory
     */
    public String getFileSavePath() {
        return fileSavePath;
    }

    /**
     * setting binary image density.
     * 
     * @param value the binary image density.
     */
    public void setBinaryDensity(final int value) {
        // Stored without a range check against the 1..11 density scale.
        this.binaryDensity = value;
    }

    /**
     * load binary image density.
     * 
     * @return the binary image density.
     */
    public int getBinaryDensity() {
        return binaryDensity;
    }

    /**
     * set whether the file storage directory is the default one
     * 
     * @param value true if the file storage directory is the default one
     */
    protected void setFilePathIsDefault(final boolean value) {
        // Set independently of fileSavePath; callers that change the path also decide this flag.
        this.filePathIsDefault = value;

    }

    /**
     * return whether the file storage directory is the default one
     * 
     * @return true if the file storage directory is the default one
     */
    protected boolean isFilePathIsDefault() {
        return filePathIsDefault;
    }

    /**
     * set jpeg save setting
     * 
     * @param value jpeg save setting
     */
    protected void setJpegSaveTogether(final boolean value) {
        // Stored for any scan file type; the flag is read back unchanged whatever scanFileType
        // holds.
        this.jpegSaveTogether = value;
    }

    /**
     * return jpeg save setting
     * 
     * @return jpeg save setting
     */
    protected boolean isJpegSaveTogether() {
        return jpegSaveTogether;
    }

    /**
     * set the file type of scan
     * 
     * @param value the file type of scan
     */
    public void setScanFileType(final int value) {
        // Stored without checking against the SCAN_FILE_TYPE_* values.
        this.scanFileType = value;
    }

    /**
     * get the file type of scan
     * 
     * @return the file type of scan
     */
    public int getScanFileType() {
        return scanFileType;
    }

}
