package com.zenvetix.util;

import java.nio.charset.Charset;

/**
 * Charsets used by the text packing helpers.
 */
public class CharsetEx {
	/** One char per byte, so packed bytes survive a trip through a String. */
	public static final Charset LATIN = Charset.forName("ISO-8859-1");
}
