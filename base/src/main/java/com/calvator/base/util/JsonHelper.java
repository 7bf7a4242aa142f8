/*
 * Thin wrappers that convert between objects and JSON text with fastjson.
 */
package com.calvator.base.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON转换
 */
public class JsonHelper {

	public static <T> T parseObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	public static String toJsonString(Object object) {
		return JSON.toJSONString(object);
	}
}
