/*
 * Stand-in for the TalkingData game analytics SDK, which sends to a service that is not here: it
 * sends nothing, and records each call with its values, in order, and logs it.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TalkingDataGA {

	private static final List<List<Object>> calls = new ArrayList<List<Object>>();

	// 每次调用：方法名和参数
	public static List<List<Object>> getCalls() {
		return calls;
	}

	static void record(Object... call) {
		Log.i("TalkingData", Arrays.toString(call));
		calls.add(Arrays.asList(call));
	}

	public static void init(Context context, String appId, String channelId) {
		record("init", appId, channelId);
	}

	/**
	 * The activity is ignored and only the name is recorded; the real SDK uses these calls to time
	 * sessions.
	 */
	public static void onPause(Activity activity) {
		record("onPause");
	}

	public static void onResume(Activity activity) {
		record("onResume");
	}

	public static void onEvent(String eventId) {
		record("onEvent", eventId);
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		record("onEvent", eventId, eventData);
	}
}
