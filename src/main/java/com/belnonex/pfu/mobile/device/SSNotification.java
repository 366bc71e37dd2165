package com.belnonex.pfu.mobile.device;

/**
 * イベントを Intent で受け取るための定義クラス<br />
 * 受け取ることのできるイベントの一覧です.
 */
public interface SSNotification {

	/**
	 * デバイスの電源停止が行われた場合に受け取るイベントです．
	 */
	public static final String ACTION_SS_DEVICE_DID_POWER_OFF = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidPowerOff.msg";

	/**
	 * デバイスの状態が変化した場合に受け取るイベントです．
	 */
	public static final String ACTION_SS_DEVICE_SCAN_STATUS_DID_CHANGE = "com.belnonex.pfu.mobile.device.notify.SSDeviceScanStatusDidChange.msg";
	/**
	 * デバイスは現在のステータス送信の際に使用します．
	 */
	public static final String EXTRA_DATA_SS_DEVICE_SCAN_STATUS_DID_CHANGE = "com.belnonex.pfu.mobile.device.notify.SSDeviceScanStatusDidChange.data";

	/**
	 * デバイス情報を取得した場合に受け取るイベントです．
	 */
	public static final String ACTION_SS_DEVICE_INFO_DID_RECEIVE = "com.belnonex.pfu.mobile.device.notify.SSDeviceInfoDidReceive.msg";
	/**
	 * デバイス情報の送信をします．
	 */
	public static final String EXTRA_DATA_SS_DEVICE_INFO = "com.belnonex.pfu.mobile.device.notify.SSDeviceInfo.data";
	
	/**
	 * デバイスの読み取りボタンが押された場合に受け取るイベントです．
	 */
	public static final String ACTION_SS_DEVICE_DID_PRESS_SCAN_BUTTON = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidPressScanButton.msg";

	/**
	 * 多重給紙により一時停止した場合に受け取るイベントです．
	 */
	public static final String ACTION_SS_DEVICE_DID_PAUSE_FOR_MULTIFEED = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidPauseForMultifeed.msg";
	
	/**
	 * 読み取りが終了した際に受け取るイベントです．
	 */
	public static final String ACTION_SS_DEVICE_DID_FINISH_SCAN = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishScan.msg";
	
	/**
	 * スキャン中にエラーが発生した場合に受け取るイベントです．
	 */
	public static final String ACTION_SS_DEVICE_DID_ERROR_DURING_SCAN = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidErrorDuringScan.msg";
	/**
	 * 読み取ったページ情報の送信に使用します．
	 */
	public static final String EXTRA_DATA_SS_DEVICE_DID_SCAN_PAGE = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidScanPage.data";
	
	/**
	 * ページを読み取った際に受け取るイベントです．
	 */
	public static final String ACTION_SS_DEVICE_DID_SCAN_PAGE = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidScanPage.msg";

	/**
	 * PDFの作成が完了した際に受け取るイベントです．
	 */
	public static final String ACTION_SS_DEVICE_DID_FINISH_MAKE_PDF = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishMakePDF.msg";
	
	/**
	 * 作成したPDFの情報の送信に使用します．
	 */
	public static final String EXTRA_DATA_SS_DEVICE_DID_FINISH_MAKE_PDF = "com.belnonex.pfu.mobile.device.notify.SSDeviceDidFinishMakPdf.data";
	
}
