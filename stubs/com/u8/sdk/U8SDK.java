/*
 * Stand-in for the U8SDK host that loads the plug-ins inside the game. The game hands it its
 * Activity, the SDK params and the channel, and passes its lifecycle on; the plug-ins register
 * their activity callbacks and send back their results, which are kept in order and logged.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class U8SDK {

	private static final String TAG = "U8SDK";
	private static U8SDK instance;

	private Activity context;
	private SDKParams sdkParams;
	private String currChannel;
	private final List<IActivityCallback> callbacks = new ArrayList<IActivityCallback>();
	private final List<String> results = new ArrayList<String>();

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	// 游戏在创建插件前调用
	public void init(Activity context, SDKParams sdkParams, String currChannel) {
		this.context = context;
		this.sdkParams = sdkParams;
		this.currChannel = currChannel;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public String getCurrChannel() {
		return currChannel;
	}

	public void setActivityCallback(IActivityCallback callback) {
		callbacks.add(callback);
	}

	public void onResult(int code, String msg) {
		keep("onResult " + code + " " + msg);
	}

	public void onLoginResult(String data) {
		keep("onLoginResult " + data);
	}

	public void onLogout() {
		keep("onLogout");
	}

	// 游戏读取插件回传的结果
	public List<String> getResults() {
		return results;
	}

	private void keep(String result) {
		Log.i(TAG, result);
		results.add(result);
	}

	public void onCreate() {
		for (IActivityCallback callback : callbacks) callback.onCreate();
	}

	public void onStart() {
		for (IActivityCallback callback : callbacks) callback.onStart();
	}

	public void onResume() {
		for (IActivityCallback callback : callbacks) callback.onResume();
	}

	public void onPause() {
		for (IActivityCallback callback : callbacks) callback.onPause();
	}

	public void onStop() {
		for (IActivityCallback callback : callbacks) callback.onStop();
	}

	public void onDestroy() {
		for (IActivityCallback callback : callbacks) callback.onDestroy();
	}

	public void onRestart() {
		for (IActivityCallback callback : callbacks) callback.onRestart();
	}

	public void onNewIntent(Intent intent) {
		for (IActivityCallback callback : callbacks) callback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (IActivityCallback callback : callbacks) callback.onActivityResult(requestCode, resultCode, data);
	}
}
