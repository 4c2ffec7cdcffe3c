/*
 * User plugin that forwards each U8 user call to the QuickChSDK singleton, which does the channel
 * work; building it runs initSDK with the current U8 activity, so that context must already be
 * set.
 */
package com.u8.sdk;

import android.util.Log;

import com.u8.sdk.utils.Arrays;

public class QuickChUser extends U8UserAdapter {

	/**
	 * Only these names are reported as supported by isSupportMethod; "exit" is served by exitSDK.
	 */
	private String[] supportedMethods = { "login", "loginCustom", "submitExtraData", "logout", "exit", "extend" };

	// 创建时初始化渠道SDK
	public QuickChUser() {
		QuickChSDK.getInstance().initSDK(U8SDK.getInstance().getContext());
	}

	// 登录
	public void login() {
		QuickChSDK.getInstance().login();
	}

	// 进入游戏时调用
	@Override
	public void loginCustom(String loginCustomData) {
		QuickChSDK.getInstance().loginCustom(loginCustomData);
	}

	// 退出游戏
	public void exit() {
		QuickChSDK.getInstance().exitSDK();
	}

	// 上传额外的角色数据
	public void submitExtraData(UserExtraData data) {
		QuickChSDK.getInstance().submitExtraData(data);
	}

	// 注销
	public void logout() {
		QuickChSDK.getInstance().logout();
	}

	@Override
	public void extend(int i, String data) {
		Log.i("init", "extend  i=" + i);
		QuickChSDK.getInstance().extend(i, data);
	}

	// 是否支持某个方法
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

}
