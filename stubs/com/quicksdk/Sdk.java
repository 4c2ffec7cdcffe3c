/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service that is not rebuilt here:
 * init answers on the main looper, success when the product code and key are both given; the
 * lifecycle calls are recorded; exit and the privacy notice are plain dialogs.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Sdk {

	private static Sdk instance;
	private boolean inited = false;

	public static Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		return instance;
	}

	public void init(Activity activity, final String productCode, final String productKey) {
		QuickSDK.getInstance().record("init " + productCode);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				inited = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
				if (inited) {
					QuickSDK.getInstance().getInitNotifier().onSuccess();
				} else {
					QuickSDK.getInstance().getInitNotifier().onFailed("init failed", "product code or key is empty");
				}
			}
		});
	}

	boolean isInited() {
		return inited;
	}

	public void onCreate(Activity activity) {
		QuickSDK.getInstance().record("onCreate");
	}

	public void onStart(Activity activity) {
		QuickSDK.getInstance().record("onStart");
	}

	public void onResume(Activity activity) {
		QuickSDK.getInstance().record("onResume");
	}

	public void onPause(Activity activity) {
		QuickSDK.getInstance().record("onPause");
	}

	public void onStop(Activity activity) {
		QuickSDK.getInstance().record("onStop");
	}

	public void onDestroy(Activity activity) {
		QuickSDK.getInstance().record("onDestroy");
	}

	public void onRestart(Activity activity) {
		QuickSDK.getInstance().record("onRestart");
	}

	public void onNewIntent(Intent intent) {
		QuickSDK.getInstance().record("onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		QuickSDK.getInstance().record("onActivityResult " + requestCode + " " + resultCode);
	}

	// 渠道退出框
	public void exit(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						QuickSDK.getInstance().getExitNotifier().onSuccess();
					}
				}).setNegativeButton("取消", null).show();
	}

	// 隐私协议弹框
	public void showPrivace(Activity activity, final BaseCallBack callBack) {
		new AlertDialog.Builder(activity).setTitle("隐私政策").setMessage("请阅读并同意隐私政策后进入游戏")
				.setCancelable(false)
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.onSuccess();
					}
				}).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.onFailed();
					}
				}).show();
	}
}
