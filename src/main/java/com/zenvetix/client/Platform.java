/*
 * Integer codes for the client's operating system, sent as a message's platform.
 */
package com.zenvetix.client;

public class Platform {
	public static final int ANDROID = 0;
	public static final int IOS = 1;
	public static final int WINDOW_PHONE = 2;
	public static final int BLACK_BERRY = 3;
}
