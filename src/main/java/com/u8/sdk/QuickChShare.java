/*
 * Share plugin that reports every method and plugin init as supported, does nothing on setup or
 * share, and takes the sub-channel id from QuickChSDK.
 */
package com.u8.sdk;

public class QuickChShare implements IShare {

	@Override
	public void setupWithParams(String params) {

	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}

	@Override
	public String getSubChannelId() {
		return QuickChSDK.getInstance().getSubChannelId();
	}

	@Override
	public boolean isPluginInited() {
		return true;
	}

	@Override

	public void share(String data) {
	}
}
