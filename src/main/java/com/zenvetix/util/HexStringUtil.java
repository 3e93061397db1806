/*
 * Each byte becomes two hex digits, high nibble first; hexStringToBytes reverses this two
 * characters at a time.
 */
package com.zenvetix.util;

/**
 * Bytes to lower-case hex text and back.
 */
public class HexStringUtil {
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// The mask drops sign extension: byte -91 shifts to -6, masks to 10 ("a"), and its low
			// nibble is 5, giving "a5".
			chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
			chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
		}
		return new String(chars);
	}

	public static byte[] hexStringToBytes(String hex) {
		if (hex == null) {
			return null;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
