/*
 * Turns text into gzip-compressed hex strings and back. compress writes the text through
 * GZIPOutputStream and maps each compressed byte to one char with ISO-8859-1, so the String holds
 * the bytes unchanged. The hex methods encode those bytes with HexStringUtil or StringUtil, and
 * decompression runs the same steps backwards. Pair compressToHexString with
 * decompressFromHexString, and compressToHex with decompressFromHex. Null and empty input come
 * back as given, and each step prints sizes and elapsed milliseconds to standard output.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.zenvetix.util.CharsetEx;
import com.zenvetix.util.HexStringUtil;

public class ZipUtil {

	public static String compressToHexString(String str) {
		String result = compress(str);
		if(result!=null && result.length()!=0){
			// Turns the chars back into bytes with the LATIN charset before hex encoding; a null
			// or empty compressed result is returned as is.
			byte[] bytes = result.getBytes(CharsetEx.LATIN);
			result = HexStringUtil.bytesToHexString(bytes);
		}
		return result;
	}
	
	public static String compress(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		System.out.println("Input String length: " + str.length());
		long t = System.currentTimeMillis();
		String outStr = null;
		try{
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		    // Closing the gzip stream writes its trailer, so out holds a complete gzip stream
		    // before it is read.
		    GZIPOutputStream gzip = new GZIPOutputStream(out);
		    gzip.write(str.getBytes());
		    gzip.close();
		    // ISO-8859-1 maps bytes 0–255 to chars U+0000–U+00FF one to one, so 20 bytes of gzip
		    // output give a 20-char string.
		    outStr = out.toString("ISO-8859-1");
		}catch(Exception e){
			e.printStackTrace();
		}
		System.out.println("Output String length: " + outStr.length()+", time: "+(System.currentTimeMillis()-t));
		return outStr;
	}
	
	public static String decompressFromHexString(String str){
		if(str!=null && str.length()!=0){
			byte[] bytes = HexStringUtil.hexStringToBytes(str);
			// Rebuilds the one-char-per-byte form that decompress expects.
			str = new String(bytes, CharsetEx.LATIN);
			str = decompress(str);
		}
		return str;
	}
	
	/**
	 * GZIP解压缩
	 * @param str
	 * @return
	 */
	public static String decompress(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		System.out.println("Input String length: " + str.length());
		long t = System.currentTimeMillis();
		String outStr = "";
		BufferedReader bf = null;
		try {
			// The chars are turned back into bytes with the LATIN charset, and the inflated bytes
			// are read as LATIN text line by line.
			GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(
					str.getBytes(CharsetEx.LATIN)));
		     
		    bf = new BufferedReader(new InputStreamReader(gis,CharsetEx.LATIN));
		    String line;
		    while ((line = bf.readLine()) != null) {
		    	outStr += line;
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("Output String length: " + outStr.length()+", time: "+(System.currentTimeMillis()-t));
		return outStr;  
	}
	
	public static String compressToHex(String str){  
		String result = compress(str);
		if(result!=null && result.length()!=0){
			// An UnsupportedEncodingException yields null instead of the compressed string.
			try {
				byte[] compressedBytes = result.getBytes("ISO-8859-1");
				System.out.println("compressedBytes length: " + compressedBytes.length);
				result = StringUtil.bytesToHexString(compressedBytes);
				System.out.println("compressedHex length: " + result.length());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}
	
	public static String decompressFromHex(String str){
		if(str!=null && str.length()!=0){
			// Any failure in hex parsing or inflating yields null, whereas decompress alone
			// returns the partial text.
			try {
				byte[] byteArray = StringUtil.hexStringToByteArray(str);
				System.out.println("compressedBytes from hex length:" + byteArray.length);
				str = new String(byteArray, "ISO-8859-1");
				System.out.println("compressed from hex length: " + str.length());
				str = decompress(str);
			} catch (Exception e1) {
				e1.printStackTrace();
				str = null;
			}
		}
		return str;
	}
	
}
