/*
 * Holds one scan's options as plain int fields plus a folder path, with public constants naming
 * the accepted values of each option. Every int option starts at INVALID_VALUE and the path starts
 * at null, so an unset option can be told apart from a chosen one. The setters store whatever they
 * receive without checking it against the constants.
 */
package com.belnonex.pfu.mobile.device;

/**
 * スキャン設定を表すクラスです．
 */
public class SSDeviceScanSettings {
	
	/**
	 * At -9999 it lies outside every constant range below, including the brightness range of -5 to
	 * 5, so it cannot collide with a real option value.
	 */
	public static final int INVALID_VALUE = -9999;
	
	//パラメータ定数
	/**イメージクォリティオプション*/
	public static final int IMAGE_QUALITY_OPTION_AUTO = 0;
	/**
	 * Quality values run from 0 to 3, rising from AUTO to SUPERFINE.
	 */
	public static final int IMAGE_QUALITY_OPTION_NORMAL = 1;
	public static final int IMAGE_QUALITY_OPTION_FINE = 2;
	public static final int IMAGE_QUALITY_OPTION_SUPERFINE = 3;

	/**カラーモードオプション*/
	public static final int COLOR_MODE_OPTION_AUTO = 0;
	public static final int COLOR_MODE_OPTION_COLOR = 1;
	public static final int COLOR_MODE_OPTION_GRAY = 2;
	public static final int COLOR_MODE_OPTION_BW = 3;
	
	/**裏写りオプション*/
	public static final int BLEED_THROUGH_OPTION_OFF = 0;
	public static final int BLEED_THROUGH_OPTION_ON = 1;
	
	/**スキャン面オプション*/
	public static final int SCANNING_SIDE_OPTION_ONESURFACE = 0;
	public static final int SCANNING_SIDE_OPTION_BOTHSURFACES = 1;
	
	/**用紙タイプオプション*/
	public static final int PAPER_SIZE_OPTION_AUTO = 0;
	/**
	 * Paper sizes are numbered 0 to 9, with 0 for automatic and each named size after it.
	 */
	public static final int PAPER_SIZE_OPTION_LETTER = 1;
	public static final int PAPER_SIZE_OPTION_LEGAL = 2;
	public static final int PAPER_SIZE_OPTION_A4 = 3;
	public static final int PAPER_SIZE_OPTION_A5 = 4;
	public static final int PAPER_SIZE_OPTION_A6 = 5;
	public static final int PAPER_SIZE_OPTION_B5 = 6;
	public static final int PAPER_SIZE_OPTION_B6 = 7;
	public static final int PAPER_SIZE_OPTION_CARD = 8;
	public static final int PAPER_SIZE_OPTION_BUSINESSCARD = 9;
	
	/**多重給紙オプション*/
	public static final int MULTI_FEED_OPTION_OFF = 0;
	public static final int MULTI_FEED_OPTION_ON = 1;
	
	/**圧縮*/
	public static final int COMPRESSION_OPTION_LEVEL1 = 1;
	/**
	 * Compression has no level 0: its values run 1 to 5, so 0 is not a valid compression setting
	 * even though it is valid for most other options.
	 */
	public static final int COMPRESSION_OPTION_LEVEL2 = 2;
	public static final int COMPRESSION_OPTION_LEVEL3 = 3;
	public static final int COMPRESSION_OPTION_LEVEL4 = 4;
	public static final int COMPRESSION_OPTION_LEVEL5 = 5;
	
	/**白紙除去*/
	public static final int BLANK_REMOVE_OPTION_OFF = 0;
	public static final int BLANK_REMOVE_OPTION_ON = 1;

	/**貫通*/
	public static final int THROUGH_OPTION_OFF = 0;
	public static final int THROUGH_OPTION_ON = 1;
	
	/**ファイル形式*/
	public static final int FILE_FORMAT_OPTION_JPEG = 0;
	public static final int FILE_FORMAT_OPTION_PDF = 1;

	/**明るさ*/
	public static final int BRIGHTNESS_OPTION_LEVEL1 = -5;
	/**
	 * Brightness is centred on zero: LEVELn equals n - 6, so LEVEL1 is -5, LEVEL6 is 0 and LEVEL11
	 * is 5.
	 */
	public static final int BRIGHTNESS_OPTION_LEVEL2 = -4;
	public static final int BRIGHTNESS_OPTION_LEVEL3 = -3;
	public static final int BRIGHTNESS_OPTION_LEVEL4 = -2;
	public static final int BRIGHTNESS_OPTION_LEVEL5 = -1;
	public static final int BRIGHTNESS_OPTION_LEVEL6 = 0;
	public static final int BRIGHTNESS_OPTION_LEVEL7 = 1;
	public static final int BRIGHTNESS_OPTION_LEVEL8 = 2;
	public static final int BRIGHTNESS_OPTION_LEVEL9 = 3;
	public static final int BRIGHTNESS_OPTION_LEVEL10 = 4;
	public static final int BRIGHTNESS_OPTION_LEVEL11 = 5;
	
	/**オプション値*/
	private int imageQuality = INVALID_VALUE;
	private int colorMode = INVALID_VALUE;
	private int bleedThrough = INVALID_VALUE;
	private int scanningSide = INVALID_VALUE;
	private int paperSize = INVALID_VALUE;
	private int multiFeed = INVALID_VALUE;
	private int compression = INVALID_VALUE;
	private int blankRemove = INVALID_VALUE;
	private int fileFormat = INVALID_VALUE;
	/**
	 * Unlike the int options it defaults to null rather than INVALID_VALUE, so an unset path is
	 * found with a null test.
	 */
	private String saveFolderPath = null;
	/**
	 * Holds a BRIGHTNESS_OPTION value from -5 to 5 once set; the default of -9999 is far below
	 * that range.
	 */
	private int brightness = INVALID_VALUE;
	
	/**
	 * ページ読み取り画質を返します．<br />
	 * @return imageQuality スキャン画質をIMAGE_QUALITY_OPTION_AUTO, IMAGE_QUALITY_OPTION_NORMAL, IMAGE_QUALITY_OPTION_FINE, IMAGE_QUALITY_OPTION_SUPERFINEの中から選択して返す．<br />
	 */
	public int getImageQuality() {
		return imageQuality;
	}
	/**
	 * ページ読み取り画質を設定します．<br />
	 * <br />
	 * @param imageQuality スキャン画質をIMAGE_QUALITY_OPTION_AUTO, IMAGE_QUALITY_OPTION_NORMAL, IMAGE_QUALITY_OPTION_FINE, IMAGE_QUALITY_OPTION_SUPERFINEの中から選択して指定する．<br />
	 */
	public void setImageQuality(int imageQuality) {
		this.imageQuality = imageQuality;
	}
	/**
	 * カラーモードを返します．<br />
	 * @return colorMode カラーモードをCOLOR_MODE_OPTION_AUTO, COLOR_MODE_OPTION_COLOR, COLOR_MODE_OPTION_GRAY, COLOR_MODE_OPTION_BWの中から選択して返す．<br />
	 */
	public int getColorMode() {
		return colorMode;
	}
	/**
	 * カラーモードを設定します．<br />
	 * @param colorMode カラーモードをCOLOR_MODE_OPTION_AUTO, COLOR_MODE_OPTION_COLOR, COLOR_MODE_OPTION_GRAY, COLOR_MODE_OPTION_BWの中から選択して指定する．<br />
	 */
	public void setColorMode(int colorMode) {
		this.colorMode = colorMode;
	}
	/**
	 * 裏写り低減ONもしくはOFFを返します．<br />
	 * @return bleedThrough 裏写り低減をBLEED_THROUGH_OPTION_ON, BLEED_THROUGH_OPTION_OFFの中から選択して返す．<br />
	 */
	public int getBleedThrough() {
		return bleedThrough;
	}
	/**
	 * 裏写り低減をONもしくはOFFに設定します．<br />
	 * @param bleedThrough 裏写り低減をBLEED_THROUGH_OPTION_ON, BLEED_THROUGH_OPTION_OFFの中から選択して指定する．<br />
	 */
	public void setBleedThrough(int bleedThrough) {
		this.bleedThrough = bleedThrough;
	}
	/**
	 * Returns a SCANNING_SIDE_OPTION value, or INVALID_VALUE if setScanningSide was never called.
	 */
	public int getScanningSide() {
		return scanningSide;
	}
	/**
	 * Stores the value as given; nothing restricts it to ONESURFACE or BOTHSURFACES.
	 */
	public void setScanningSide(int scanningSide) {
		this.scanningSide = scanningSide;
	}
	/**
	 * Returns a PAPER_SIZE_OPTION value from 0 to 9, or INVALID_VALUE when unset.
	 */
	public int getPaperSize() {
		return paperSize;
	}
	/**
	 * Accepts any int, so a size outside 0 to 9 is kept as is.
	 */
	public void setPaperSize(int paperSize) {
		this.paperSize = paperSize;
	}
	/**
	 * 多重給紙検知機能のON/OFFを返します．<br />
	 * @return multiFeed 多重給紙検知機能のON/OFFをMULTI_FEED_OPTION_ON, MULTI_FEED_OPTION_OFFの中から選択して返す．<br />
	 */
	public int getMultiFeed() {
		return multiFeed;
	}
	/**
	 * 多重給紙検知機能をONもしくはOFFに設定を行います．<br />
	 * @param multiFeed 多重給紙検知機能のON/OFFをMULTI_FEED_OPTION_ON, MULTI_FEED_OPTION_OFFの中から選択して指定する．<br />
	 */
	public void setMultiFeed(int multiFeed) {
		this.multiFeed = multiFeed;
	}
	/**
	 * ページの読み取り画像に圧縮をかける圧縮率を返します．<br />
	 * @return compression 画像の圧縮率をCOMPRESSION_OPTION_LEVEL1, COMPRESSION_OPTION_LEVEL2, COMPRESSION_OPTION_LEVEL3, COMPRESSION_OPTION_LEVEL4, COMPRESSION_OPTION_LEVEL5の中から選択して返す．<br />
	 */
	public int getCompression() {
		return compression;
	}
	/**
	 * ページの読み取り画像に圧縮をかける圧縮率を設定します．<br />
	 * @param compression 画像の圧縮率をCOMPRESSION_OPTION_LEVEL1, COMPRESSION_OPTION_LEVEL2, COMPRESSION_OPTION_LEVEL3, COMPRESSION_OPTION_LEVEL4, COMPRESSION_OPTION_LEVEL5の中から選択して指定する．<br />
	 */
	public void setCompression(int compression) {
		this.compression = compression;
	}
	/**
	 * 白紙除去機能のON/OFFを返します．<br />
	 * @return blankRemove 白紙除去機能のON/OFFをBLANK_REMOVE_OPTION_OFF, BLANK_REMOVE_OPTION_ONの中から選択して返す．<br />
	 */
	public int getBlankRemove() {
		return blankRemove;
	}
	/**
	 * 白紙除去機能をONもしくはOFFに設定を行います．<br />
	 * @param blankRemove 白紙除去機能のON/OFFをBLANK_REMOVE_OPTION_OFF, BLANK_REMOVE_OPTION_ONの中から選択して指定する．<br />
	 */
	public void setBlankRemove(int blankRemove) {
		this.blankRemove = blankRemove;
	}
	/**
	 * Returns FILE_FORMAT_OPTION_JPEG (0) or FILE_FORMAT_OPTION_PDF (1), or INVALID_VALUE when
	 * unset.
	 */
	public int getFileFormat() {
		return fileFormat;
	}
	/**
	 * Stores the format without checking it against the two FILE_FORMAT_OPTION constants.
	 */
	public void setFileFormat(int fileFormat) {
		this.fileFormat = fileFormat;
	}
	/**
	 * 画像保存先フォルダのパスを設定します．<br />
	 * @param saveFolderPath ファイルの保存先をフォルダ名で指定する<br />
	 */
	public void setSaveFolderPath(String saveFolderPath) {
		this.saveFolderPath = saveFolderPath;
	}
	/** ファイル保存先パスを返します.
	 * @return saveFolderPath ファイル保存パス
	 */
	public String getSaveFolderPath() {
		return saveFolderPath;
	}
	/**
	 * Expects a BRIGHTNESS_OPTION value; for example, LEVEL8 passes 2, and a value beyond -5 to 5
	 * is still stored unchanged.
	 */
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}
	/**
	 * Returns the stored brightness, or -9999 if setBrightness was never called.
	 */
	public int getBrightness() {
		return brightness;
	}

}
