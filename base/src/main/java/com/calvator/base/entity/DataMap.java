/*
 * String-keyed HashMap with a null-safe string getter and a void alias for put.
 */
package com.calvator.base.entity;

import java.util.HashMap;

/**
 * 通用数据集合
 */
public class DataMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public String getString(String key) {
		Object value = get(key);
		// A non-null value is turned into text with toString, so Integer 5 reads as "5".
		return null == value ? null : value.toString();
	}

	public void set(String key, Object value) {
		put(key, value);
	}
}
