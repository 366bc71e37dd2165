/*
 * Wraps one scan-time error code, which is given to the package-private constructor and returned
 * by getErrorCode. In the constants, device and paper conditions are numbered from 1 to 14, and
 * internal failures start at 0x100.
 */
package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * スキャン中のエラー情報を格納するクラスです．
 */
public class SSDeviceScanningError  implements Serializable{
	/**給紙排紙エラー*/
	public static final int ERR_PAPER_JAM = 1;
	/**上カバー(トップカバー)開きエラー*/
	public static final int ERR_TOP_COVER_OPEN = 2;
	/**原稿なしエラー*/
	public static final int ERR_DOCUMENT_FEEDER_EMPTY = 3;
	/**スキャンファイル保存先エラー*/
	public static final int ERR_INVALID_SAVE_FOLDER = 4;
	/**メモリ不足によるエラー*/
	public static final int ERR_NOT_ENOUGH_MEMORY = 5;
	/**空き容量不足エラー*/
	public static final int ERR_NO_DISK_SPACE = 6;
	/**ファイルサイズ制限エラー*/
	public static final int ERR_FILE_SIZE_LIMIT = 7;
	/**ネットワークエラー*/
	public static final int ERR_BAD_NETWORK_CONNECTION = 8;
	/**A3キャリアシートを検知した*/
	public static final int ERR_A3_CARRIER_SHEET_DETECTED = 9;
	/**画像保存エラー*/
	public static final int ERR_SAVE_IMAGE = 10;
	/**読み取り原稿がすべて白紙*/
	public static final int ERR_ALL_BLANK_PAPER = 12;
	/**緊急停止*/
	public static final int ERR_EMERGENCY_STOP = 13;
	/**
	 * Carries the value 14; no constant in this class uses 11.
	 */
	public static final int ERR_BATTERY_TEMPERATURE = 14;
	/**その他内部エラー*/
	public static final int ERR_UNEXPECTED_SW_ERROR = 0x100;
	/**
	 * Equals 257, one above the software-error code 0x100 (256), which keeps both internal codes
	 * clear of the 1 to 14 range.
	 */
	public static final int ERR_UNEXPECTED_HW_ERROR = 0x101;
	
	/**エラーコード*/
	private int errorCode = 0;
	
	/**
	 * Accepts any int; the code is not checked against the constants.
	 */
	SSDeviceScanningError(int errorCode){
		this.errorCode = errorCode;
	}
	
	/**
	 * エラーコードを返します．
	 * @return errorCode エラーコード
	 */
	public int getErrorCode(){
		return errorCode;
	}
}
