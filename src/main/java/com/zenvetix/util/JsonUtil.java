/*
 * Holds one shared Gson instance that only handles fields marked with @Expose; toJson passes null
 * through as null.
 */
package com.zenvetix.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Json工具类
 */
public class JsonUtil {
	private static final Gson gson =
			new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	/**
	 * 获取Json
	 */
	public static Gson getJson() {
		return gson;
	}

	/**
	 * 强制转换化为Json字符串
	 */
	public static String toJson(Object o) {
		return o == null ? null : gson.toJson(o);
	}
}
