/*
 * Game-side log facade: only i reaches the engine logger, and the other methods discard their
 * message.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.common;

/**
 * 
 * 类 名：WSWLog<br>
 * 功能说明：WSW包装的log类<br>
 * 
 */
public class WSWLog {

	public static void i(String msg) {
		com.zenvetix.andengine.util.WSWLog.i(msg);
	}
	public static void iShu(String msg) {
	}
	public static void iWei(String msg) {
	}
	
	public static void iGenerals(String msg) {
	}
}
