/*
 * Wraps one connection error code, which is passed to the package-private constructor and read
 * back by getErrorCode. The constants name codes 1 to 5, but the constructor stores any int
 * without checking it.
 */
package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * デバイス接続中のエラー情報を格納するクラスです．
 */
public class SSDeviceConnectionError implements Serializable{
	/**パスワードが不正*/
	public static final int INVALID_PASSWORD       = 3;
	/**ネットワーク接続エラー*/
	public static final int BAD_NETWORK_CONNECTION = 4;
	/**その他内部エラー*/
	public static final int UNEXPECTED_SW_ERROR    = 5;
	/**接続中デバイス*/
	public static final int DEVICE_USED = 1;
	public static final int WRONG_PASSWORD = 2;

	/**エラー内容*/
	private int             errorCode = 0;
	
	/**
	 * 引数のエラーコードでオブジェクトを生成します．<br />
	 * @param mErrorCode エラーコード．<br />
	 */
	SSDeviceConnectionError(int mErrorCode){
		this.errorCode = mErrorCode; 
	}
	
	
	/** エラーコードを返します
	 * @return errorCode エラーコード
	 */
	public int  getErrorCode(){
		return errorCode;
	}
}
