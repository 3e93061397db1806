package com.zenvetix.andengine.util;

/**
 * Random numbers, both bounds inclusive.
 */
public class RandomUtil {

	public static Integer getInteger(int min, int max) {
		return com.zenvetix.utils.RandomUtil.getRandomInteger(min, max);
	}
}
