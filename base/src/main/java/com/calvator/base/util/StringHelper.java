/*
 * Tells whether a string is neither null nor of length zero.
 */
package com.calvator.base.util;

/**
 * 字符串工具
 */
public class StringHelper {

	public static boolean isNotEmpty(String value) {
		return null != value && !value.isEmpty();
	}
}
