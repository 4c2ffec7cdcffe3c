/*
 * put writes a boolean with apply, which updates the in-memory copy at once and the disk later.
 * contains reports only whether a key exists, so a flag stored as false still counts as present.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's SharedPreferences, shared by the splash and the channel SDK.
 */
public class SPUtils {

	private static final String SP_NAME = "u8sdk";

	private static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, boolean value) {
		getSP(context).edit().putBoolean(key, value).apply();
	}

	public static boolean contains(Context context, String key) {
		return getSP(context).contains(key);
	}
}
