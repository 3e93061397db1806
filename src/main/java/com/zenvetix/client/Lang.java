/*
 * Maps short language codes to integer ids, with English as the fallback.
 */
package com.zenvetix.client;

public class Lang {
	public final static int ZH = 1;
	public final static int EN = 0;
	public final static int ZH_TW = 2;
	public final static int JP = 3;
	public final static int KO = 4;
	
	public final static String zh = "zh";
	public final static String en = "en";
	public final static String zh_tw = "zh_tw";
	public final static String jp = "jp";
	public final static String ko = "ko";
	
	/**
	 * Null, empty or unknown codes give EN; for example "jp" gives 3, while "fr" or "" gives 0.
	 */
	public  static  int getLang(String string){
		int ret = EN;
		if(string!=null&&string.length()>0){
		if("en".equals(string)){
			ret = EN;
		}else if("zh".equals(string)){
			ret = ZH;
		}else if("zh_tw".equals(string)){
			ret = ZH_TW;
		}else if("jp".equals(string)){
			ret = JP;
		}else if("ko".equals(string)){
			ret = KO;
		}else{
			ret = EN;
		}
	}
		return ret;
	}
}
