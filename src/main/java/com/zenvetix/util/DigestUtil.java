/*
 * Hashes byte arrays, strings and files with a named MessageDigest algorithm and returns the
 * digest as a hex string from HexStringUtil. Each call takes a fresh instance from getDigest, so
 * no digest state is shared between calls. Every entry point returns null for null or empty input
 * or an unknown algorithm, and digestFile also returns null when the file cannot be opened or
 * read. After a digest instance is obtained, each prints the algorithm, the result and the elapsed
 * milliseconds to standard output.
 */
package com.zenvetix.util;

import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 散列工具
 */
public class DigestUtil {
	/**
	 * 字符集名称：UTF-8
	 */
	private static final String charsetName = "UTF-8";

	/**
	 * 字符集：UTF-8
	 */
	private static final Charset charset = Charset.forName(charsetName);

	/**
	 * 获取消息摘要
	 */
	public static MessageDigest getDigest(String algorithm) {
		MessageDigest digest = null;
		
		// Null or empty names skip the lookup; an unsupported name is logged and also yields null.
		if (algorithm != null && algorithm.length() > 0) {
			try {
				digest = MessageDigest.getInstance(algorithm);
			} catch(NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		
		return digest;
	}

	/**
	 * 获取字节数组的散列
	 */
	public static String digestBytes(byte[] bytes, String algorithm) {
		String digestStr = null;

		if (bytes != null && bytes.length > 0) {
			long ms = System.currentTimeMillis();
			MessageDigest digest = getDigest(algorithm);
			
			if (digest != null) {
				byte[] digestBytes = digest.digest(bytes);
				digestStr = HexStringUtil.bytesToHexString(digestBytes);
				
				System.out.println(algorithm + ": " + digestStr + ", time(ms): " +
						(System.currentTimeMillis() - ms));
			}
		}
		
		return digestStr;
	}

	/**
	 * 获取字符串的散列
	 */
	public static String digestString(String string, String algorithm) {
		String digestStr = null;

		if (string != null && string.length() > 0) {
			long ms = System.currentTimeMillis();
			MessageDigest digest = getDigest(algorithm);
			
			if (digest != null) {
				// The string is encoded as UTF-8 first, so the same text gives the same digest
				// whatever the platform default charset is.
				byte[] stringBytes = string.getBytes(charset);
				byte[] digestBytes = digest.digest(stringBytes);
				digestStr = HexStringUtil.bytesToHexString(digestBytes);
				
				System.out.println(algorithm + ": " + digestStr + ", time(ms): " +
						(System.currentTimeMillis() - ms));
			}
		}
		
		return digestStr;
	}
	
	/**
	 * 获取文件的散列
	 */
	public static String digestFile(String fileName, String algorithm) {
		String digestStr = null;

		if (fileName != null && fileName.length() > 0) {
			long ms = System.currentTimeMillis();
			MessageDigest digest = getDigest(algorithm);
			
			if (digest != null) {
				FileInputStream fis = null;
				// success stays true only if the file opened and every read worked; otherwise no
				// digest is computed and null is returned.
				boolean success = false;
				
				try {
					fis = new FileInputStream(fileName);
					success = true;
				} catch(Exception e) {
					e.printStackTrace();
				}
				
				if (success) {
					byte[] buffer = new byte[1024];
					int numRead = 0;
					
					// The file is fed to the digest in 1024-byte chunks until read returns -1, so
					// it never has to be held in memory whole.
					do {
						try {
							numRead = fis.read(buffer);
						} catch(Exception e) {
							e.printStackTrace();
							success = false;
							break;
						}
						
						if (numRead > 0) {
							digest.update(buffer, 0, numRead);
						}
					} while (numRead != -1);
				}
				
				if (fis != null) {
					try {
						fis.close();
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
				
				if (success) {
					byte[] digestBytes = digest.digest();
					digestStr = HexStringUtil.bytesToHexString(digestBytes);
				}
				
				// This line also prints when the file could not be read, showing null as the
				// result.
				System.out.println(algorithm + ": " + digestStr + ", time(ms): " +
						(System.currentTimeMillis() - ms));
			}
		}
		
		return digestStr;
	}

	/**
	 * MD5：获取字节数组的散列
	 */
	public static String md5Bytes(byte[] bytes) {
		return digestBytes(bytes, "MD5");
	}

	/**
	 * MD5：获取字符串的散列
	 */
	public static String md5String(String string) {
		return digestString(string, "MD5");
	}
	
	/**
	 * MD5：获取文件散列
	 */
	public static String md5File(String fileName) {
		return digestFile(fileName, "MD5");
	}
}
