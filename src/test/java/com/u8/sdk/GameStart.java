/*
 * Plays the start once under Robolectric: the splash, the privacy agreement, the game activity
 * built from the splash's intent, U8SDK init, a sign-in under the system property name (player by
 * default) and loginCustom. It then prints what U8SDK received instead of asserting it.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cy.xngame.XNGameNativeActivity;
import com.quicksdk.Extend;
import com.u8.sdk.tdanalytics.TDAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The start: the launcher's splash, then the host's part as U8SDK inside the game does it, once,
 * printing what U8SDK received. The README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void start() {
		QuickSplashActivity splash = Robolectric.buildActivity(QuickSplashActivity.class).setup().get();
		// The splash stub calls onSplashStop one second after onCreate, and that brings up the
		// privacy dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(splash).getNextStartedActivity();
		// Built from the intent the splash started, so it opens the same activity the splash
		// chose.
		Activity game = Robolectric.buildActivity(XNGameNativeActivity.class, intent).setup().get();

		Map<String, String> params = new HashMap<String, String>();
		params.put("QuickProductCode", "product-code");
		params.put("QuickProductKey", "product-key");
		params.put("TDAnalytics_APPID", "td-app-id");
		U8SDK.getInstance().init(game, new SDKParams(params), "1");
		Extend.getInstance().setChannelType(24);
		QuickChUser user = new QuickChUser();
		QuickChShare share = new QuickChShare();
		new TDAnalytics(game);
		// Lets the Sdk stub's init answer, which is posted to the main looper, arrive before
		// login.
		shadowOf(Looper.getMainLooper()).idle();

		user.login();
		((EditText) shadowOf(dialog()).getView()).setText(System.getProperty("name", "player"));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only loginCustom makes the login result reach U8SDK, so without this line no login
		// result is printed.
		user.loginCustom("{\"serverId\":1}");

		System.out.println("sub channel: " + share.getSubChannelId());
		for (String result : U8SDK.getInstance().getResults()) {
			System.out.println("U8SDK received " + result);
		}
	}
}
