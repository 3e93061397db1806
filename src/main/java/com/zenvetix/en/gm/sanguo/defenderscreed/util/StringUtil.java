package com.zenvetix.en.gm.sanguo.defenderscreed.util;

import com.zenvetix.util.HexStringUtil;

/**
 * Hex text helpers of the skill data packing.
 */
public class StringUtil {
	public static String bytesToHexString(byte[] bytes) {
		return HexStringUtil.bytesToHexString(bytes);
	}

	public static byte[] hexStringToByteArray(String hex) {
		return HexStringUtil.hexStringToBytes(hex);
	}
}
