/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service that is not rebuilt here:
 * the channel type is its one setting (0 until the game or a test sets it), and function 500 is
 * supported and answered at once.
 */
package com.quicksdk;

import android.app.Activity;

public class Extend {

	private static Extend instance;
	private int channelType = 0;

	public static Extend getInstance() {
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public int getChannelType() {
		return channelType;
	}

	public boolean isFunctionSupported(int functionType) {
		return functionType == 500;
	}

	public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
		QuickSDK.getInstance().record("callFunction " + functionType);
		callBack.onSuccess();
	}
}
