/*
 * Wraps ZipUtil's hex compression and decompression. If either call throws, the message is logged
 * and the input string is returned unchanged, so the return value alone does not show whether the
 * call failed.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import com.zenvetix.andengine.util.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.util.ZipUtil;

/*
 * 公用的字符串加密和解密方式，以后修改方便（这里改就全部都改了）
 */
public class StringChange {
	
	/*
	 * 字符串加密压缩方式，失败时返回原字符串
	 */
	public static String encrypt(String message){
		String result = message;
		try {
			result = ZipUtil.compressToHex(message);
		} catch (Exception e) {
			WSWLog.i("加密报错：" + e.getMessage());
		}
		return result;
	}
	
	/*
	 * 字符串解密解压方式，失败时返回原字符串
	 */
	public static String decrypt(String message){
		String result = message;
		try {
			result = ZipUtil.decompressFromHex(message);
		} catch (Exception e) {
			WSWLog.i("解密报错：" + e.getMessage());
		}
		return result;
	}
}
