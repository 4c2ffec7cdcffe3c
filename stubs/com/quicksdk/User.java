/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service that is not rebuilt here:
 * before init has succeeded a sign-in fails with 207013; after it a dialog takes a user name, and
 * that name signs in with a uid made from it and a fresh token. Sign-out answers at once, and
 * the role info is recorded.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class User {

	private static User instance;

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public void login(Activity activity) {
		QuickSDK.getInstance().record("login");
		final LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
		if (!Sdk.getInstance().isInited()) {
			notifier.onFailed("207013", "sdk is not inited");
			return;
		}
		final EditText input = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("登录").setView(input).setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = input.getText().toString().trim();
						if (TextUtils.isEmpty(name)) {
							notifier.onFailed("-1", "user name is empty");
						} else {
							// The same trimmed name always gives the same uid, as a name-based
							// UUID, and the token is new each time; the real SDK takes both from
							// the channel's account.
							String uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
							notifier.onSuccess(new UserInfo(uid, name, UUID.randomUUID().toString()));
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						notifier.onCancel();
					}
				}).show();
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().record("logout");
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		QuickSDK.getInstance().record("setGameRoleInfo " + isCreateRole + " " + roleInfo);
	}
}
