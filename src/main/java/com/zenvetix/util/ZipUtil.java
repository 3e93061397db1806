/*
 * Compresses text with GZIP and carries the compressed bytes as a string with one char per byte,
 * optionally hex-encoded, then reverses that path on decompression. compress and decompress return
 * null or empty input unchanged and otherwise print input and output lengths and elapsed time.
 */
package com.zenvetix.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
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
			// CharsetEx.LATIN must turn each char back into exactly the byte compress stored in
			// it, matching the ISO-8859-1 mapping used there.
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
		if (str != null && str.length() != 0) {
			System.out.println("Input String length: " + str.length());
			long ms = System.currentTimeMillis();

			outStr = null;
			
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				GZIPOutputStream gzip = new GZIPOutputStream(out);
				// The text is encoded as UTF-8, matching the charset used by decompress.
				gzip.write(str.getBytes(StandardCharsets.UTF_8));
				// Closing the GZIP stream finishes the compressed data and writes its trailer, so
				// out holds a complete stream only after this call.
				gzip.close();
				
				// ISO-8859-1 maps each byte to one char, so the bytes survive the trip through a
				// String.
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

			// Output is accumulated starting from ""; a failure returns null.
			outStr = "";
			
			try {
				GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(str.getBytes(CharsetEx.LATIN)));
				
				BufferedReader bf = new BufferedReader(new InputStreamReader(gis, StandardCharsets.UTF_8));
				char[] buf = new char[4096];
				int n;
				
				// Decoded text is read 4096 chars at a time and appended until the stream ends.
				while ((n = bf.read(buf)) != -1) {
					outStr += new String(buf, 0, n);
				}
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
			
			System.out.println("Output String length: " + outStr.length() + ", time: " + (System.currentTimeMillis() - ms));
		}

		return outStr;
	}
}
