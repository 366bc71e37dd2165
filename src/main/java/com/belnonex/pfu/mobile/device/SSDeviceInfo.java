package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * デバイス情報を格納するクラスです．
 */
public class SSDeviceInfo implements Serializable{
	
	/**
	 * -1 marks an unknown value. The constructor overwrites every field default, so -1 only
	 * appears when a caller passes it.
	 */
	public static final int INVALID_VALUE = -1;
	public static final int DEVICE_INFO_WIFI_STRENGHT_NONE = 0;
	public static final int DEVICE_INFO_WIFI_STRENGHT_WEAK = 1;
	public static final int DEVICE_INFO_WIFI_STRENGHT_MDEIUM = 2;
	public static final int DEVICE_INFO_WIFI_STRENGHT_STRONG = 3;
	/**
	 * 16 is not on the 0 to 3 strength scale, so compare it for equality rather than ordering it
	 * against the others.
	 */
	public static final int DEVICE_INFO_WIFI_STRENGHT_ACCESSPOINT = 16;

	private int totalScanPageCount = INVALID_VALUE;
	private int rollerCount = INVALID_VALUE;
	private int wifiStrength = INVALID_VALUE;
	private String firmware = "";
	private int batteryLevel = INVALID_VALUE;
	
	/**
	 * 引数で各項目を指定しオブジェクトを生成します
	 * @param totalScanPageCount 総使用ページ数
	 * @param rollerCount ローラ交換回数
	 * @param wifiStrength wifi接続強度
	 * @param firmware ファームウェアバージョン
	 * @param batteryLevel 充電残量率
	 */
	SSDeviceInfo(int totalScanPageCount,
				int rollerCount,
				int wifiStrength,
				String firmware,
				int batteryLevel){
	
		this.totalScanPageCount = totalScanPageCount;
		this.rollerCount = rollerCount ;
		this.wifiStrength = wifiStrength ;
		// Stored as passed. The "" default does not survive construction.
		this.firmware = firmware ;
		this.batteryLevel = batteryLevel ;
		
	}	
	
	
	/** 総使用ページを返します
	 * @return totalScanPageCount 総使用ページ
	 */
	public int getTotalScanPageCount(){
		
		return totalScanPageCount;
	}
	
	
	/** ローラー交換回数を返します
	 * @return rollerCount ローラー交換回数
	 */
	public int getRollerCount(){
		return rollerCount;
	}
	
	/** 接続強度を返します
	 * @return wifiStrength 接続強度
	 */
	public int getWIFIStrength(){
		return wifiStrength;
	}
	
	/** ファームウェアバージョンを返します
	 * @return firmware ファームウェアバージョン
	 */
	public String getFirmware(){
		return firmware;
	}
	
	/** バッテリー残量を返します
	 * @return batteryLevel バッテリー残量
	 */
	public int getBatteryLevel(){
		return batteryLevel;
	}

}
