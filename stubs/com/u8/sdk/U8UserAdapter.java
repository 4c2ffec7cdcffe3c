/*
 * Stand-in for the U8SDK host's base of user plug-ins: each call does nothing until a plug-in
 * overrides it.
 */
package com.u8.sdk;

public abstract class U8UserAdapter {

	public void login() {
	}

	public void loginCustom(String loginCustomData) {
	}

	public void exit() {
	}

	public void submitExtraData(UserExtraData data) {
	}

	public void logout() {
	}

	public void extend(int i, String data) {
	}

	public boolean isSupportMethod(String method) {
		return false;
	}
}
