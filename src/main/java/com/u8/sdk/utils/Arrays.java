/*
 * Linear scan by equals: an empty array gives false, and a null element met before a match throws.
 */
package com.u8.sdk.utils;

public class Arrays {

	// 数组中是否含有某个字符串
	public static boolean contain(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
