package com.zenvetix.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 字节流压缩/解压缩
 */
public class ZipUtil {
	/**
	 * 压缩字符串，返回Hex字符串
	 */
	public static String compressToHexString(String str) {
		String outStr = compress(str);
		if (outStr != null && outStr.length() != 0) {
			// Turns the chars back into bytes, one byte per char, before hex encoding.
			byte[] compressedBytes = outStr.getBytes(CharsetEx.LATIN);
			outStr = HexStringUtil.bytesToHexString(compressedBytes);
		}

		return outStr;
	}

	/**
	 * 压缩字符串
	 */
	public static String compress(String str) {
		String outStr = str;
		// Null or empty input is returned unchanged; after a failure the result is null.
		if (str != null && str.length() != 0) {
			System.out.println("Input String length: " + str.length());
			long ms = System.currentTimeMillis();

			outStr = null;
			
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				GZIPOutputStream gzip = new GZIPOutputStream(out);
				// getBytes() without an argument uses the platform default charset.
				gzip.write(str.getBytes());
				gzip.close();
				
				// ISO-8859-1 maps each byte 0-255 to one char, so the gzip bytes survive the trip
				// into a String.
				outStr = out.toString("ISO-8859-1");
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.out.println("Output String length: " + outStr.length() + ", time: " + (System.currentTimeMillis() - ms));
		}

		return outStr;
	}

	/**
	 * 解压缩hex数据字符串
	 */
	public static String decompressFromHexString(String str) {
		// Null or empty input is returned as is, without decoding.
		if (str != null && str.length() != 0) {
			byte[] compressedBytes = HexStringUtil.hexStringToBytes(str);
			String compressed = new String(compressedBytes, CharsetEx.LATIN);
			str = decompress(compressed);
		}

		return str;
	}

	/**
	 * 解压缩字符串
	 */
	public static String decompress(String str) {
		String outStr = str;
		
		if (str != null && str.length() != 0) {
			System.out.println("Input String length: " + str.length());
			long ms = System.currentTimeMillis();

			// Starting from "" means a failure returns what was decoded so far; readLine drops
			// line breaks, so "a\nb" comes back as "ab".
			outStr = "";
			
			try {
				GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(str.getBytes(CharsetEx.LATIN)));
				
				BufferedReader bf = new BufferedReader(new InputStreamReader(gis, CharsetEx.LATIN));
				String line = "";
				
				while ((line = bf.readLine()) != null) {
					outStr += line;
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			System.out.println("Output String length: " + outStr.length() + ", time: " + (System.currentTimeMillis() - ms));
		}

		return outStr;
	}
}
