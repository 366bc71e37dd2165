package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * 読み取り画像のパスを表すクラスです．
 */
public class SSDevicePageInfo implements Serializable{
	/**ページ番号*/
	private int   pageNumber = 1;
	/**表面の画像パス*/
	private String filePathFront = "";
	/**裏面の画像パス*/
	private String filePathBack = "";
	/**表面が白紙ならtrue,そうでなければfalse*/
	private boolean blankFront = false;
	/**裏面が白紙ならtrue,そうでなければfalse*/
	private boolean blankBack = false;
	
	/**
	 * 引数で各項目を指定しオブジェクトを生成します．<br />
	 * @param pageNumber    ページ番号．<br />
	 * @param filePathFront 表面の画像パス．<br />
	 * @param filePathBack  裏面の画像パス．<br />
	 * @param blankFront    表面が白紙ならtrue．<br />
	 * @param blankBack     裏面が白紙ならtrue．<br />
	 */
	SSDevicePageInfo(int pageNumber , 
			String filePathFront, String filePathBack,
			boolean blankFront, boolean blankBack){
		// Every field is overwritten here, so the declared defaults (page 1, empty paths, not
		// blank) never reach a caller. With no setters, the object stays as built.
		this.pageNumber = pageNumber;
		this.filePathFront = filePathFront;
		this.filePathBack = filePathBack;
		this.blankFront = blankFront;
		this.blankBack = blankBack;
	}
	
	/** ページ番号を返します
	 * @return pageNumber ページ番号
	 */
	public int getPageNumber(){
		return pageNumber;
	}
	
	/** 読み取り画像の保存パスを返します．<br />
	 * @return filePathFront 保存パス
	 */
	public String getFilePathFront(){
		return filePathFront;
	}
	
	/** 読み取り画像の保存パスを返します．<br />
	 * @return filePathBack 保存パス
	 */
	public String getFilePathBack(){
		return filePathBack;
	}
	
	/** 表面が白紙のときtrueを返します．<br />
	 * @return blankFront 表面が白紙ならtrue
	 */
	public boolean getBlankFront(){
		return blankFront;
	}

	/** 裏面が白紙のときtrueを返します．<br />
	 * @return blankBack 裏面が白紙ならtrue
	 */
	public boolean getBlankBack(){
		return blankBack;
	}
}
