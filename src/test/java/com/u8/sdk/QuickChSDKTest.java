/*
 * Tests the QuickSDK channel plug-in through U8SDK on top of the quicksdk stubs. Each test empties
 * the singletons, builds the game activity and inits U8SDK through start; an empty product key
 * makes the stubbed init fail. Calls sent to the channel are read from QuickSDK's call list,
 * answers to the game from U8SDK's result list, and dialogs from Robolectric's latest dialog.
 * Sdk.init answers on the main looper, so where a test idles decides whether a step runs before or
 * after init has answered.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cy.xngame.XNGameNativeActivity;
import com.excelliance.lbsdk.LebianSdk;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuickChSDKTest {

	private ActivityController<XNGameNativeActivity> game;

	@Before
	public void setUp() throws Exception {
		// These singletons keep notifiers, recorded calls, results and the inited flag, so without
		// this reset one test's state would leak into the next.
		TestHost.reset(U8SDK.class, QuickChSDK.class, QuickSDK.class, Sdk.class, Extend.class);
		// Built but not created, so no lifecycle call is recorded until a test drives one.
		game = Robolectric.buildActivity(XNGameNativeActivity.class);
	}

	/**
	 * The Sdk stub's init succeeds only when code and key are both non-empty, so start("") answers
	 * with an init failure at the next idle.
	 */
	private QuickChUser start(String productKey) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("QuickProductCode", "code");
		params.put("QuickProductKey", productKey);
		U8SDK.getInstance().init(game.get(), new SDKParams(params), "24");
		return new QuickChUser();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> results() {
		return U8SDK.getInstance().getResults();
	}

	private static List<String> calls() {
		return QuickSDK.getInstance().getCalls();
	}

	/**
	 * Prefix match, so "init" also counts "init code" and "login" counts any login record.
	 */
	private static int count(List<String> list, String prefix) {
		int n = 0;
		for (String item : list) {
			if (item.startsWith(prefix)) n++;
		}
		return n;
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Idles after the click so that work the listener posts has run before the caller asserts.
	 */
	private static void click(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	private static void signIn(String name) {
		((EditText) shadowOf(dialog()).getView()).setText(name);
		click(AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * Parses the JSON after the prefix of the last result, and fails if that result is not a login
	 * result.
	 */
	private static JSONObject loginResult() throws Exception {
		String last = results().get(results().size() - 1);
		assertTrue(last, last.startsWith("onLoginResult "));
		return new JSONObject(last.substring("onLoginResult ".length()));
	}

	private static UserExtraData role(int dataType, String power, int gender) {
		UserExtraData data = new UserExtraData();
		data.setDataType(dataType);
		data.setRoleName("hero");
		data.setPower(power);
		data.setRoleGender(gender);
		data.setRoleCreateTime(123);
		data.setProfessionID("0");
		data.setProfessionName("mage");
		return data;
	}

	@Test
	public void initAnswersU8SDKAndCallsFunction500OnChannel24() {
		Extend.getInstance().setChannelType(24);
		start("key");
		// On channel 24, function 500 is called before init. The init answer reaches U8SDK only
		// after the main looper idles.
		assertEquals(Arrays.asList("callFunction 500", "init code"), calls());
		assertTrue(results().isEmpty());
		idle();
		assertEquals(Arrays.asList("onResult 1 init successfully"), results());
	}

	@Test
	public void initFailureIsReportedAndOtherChannelsSkipFunction500() {
		start("");
		idle();
		// The channel type is left at 0, so function 500 is not called, and the empty key answers
		// with result code 2.
		assertEquals(Arrays.asList("init code"), calls());
		assertEquals(Arrays.asList("onResult 2 init failed"), results());
	}

	@Test
	public void loginBeforeInitAnsweredSignsInOnceInitSucceeds() throws Exception {
		QuickChUser user = start("key");
		user.login();
		// Init has not answered yet, so login is held back rather than sent to the channel.
		assertEquals(0, count(calls(), "login"));
		idle();
		// Polls up to 60 times at 50 ms, three seconds in all, idling each time, until the sign-in
		// dialog appears.
		for (int i = 0; i < 60 && dialog() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		signIn("alice");
		assertEquals(1, count(calls(), "login"));
		assertEquals(0, count(results(), "onLoginResult"));
		// A non-JSON argument reports nothing. Valid JSON is reported as ext, beside the signed-in
		// name and childChannel 0.
		user.loginCustom("not json");
		assertEquals(0, count(results(), "onLoginResult"));
		user.loginCustom("{\"server\":1}");
		JSONObject login = loginResult();
		assertEquals("alice", login.getString("username"));
		assertEquals("0", login.getString("childChannel"));
		assertEquals(1, login.getJSONObject("ext").getInt("server"));
	}

	@Test
	public void loginCustomBeforeSignInLogsInAndReportsOnSuccess() throws Exception {
		QuickChUser user = start("");
		user.loginCustom("{\"server\":2}");
		// loginCustom while init has failed runs init a second time: one "init code" comes from
		// start and one from here.
		assertEquals(2, count(calls(), "init"));
		// Only the plug-in is replaced, so QuickSDK's call list carries over into the second
		// start.
		TestHost.reset(QuickChSDK.class);
		user = start("key");
		idle();
		user.loginCustom("{\"server\":2}");
		// loginCustom before sign-in opens the sign-in. Signing in then reports once, with the ext
		// given earlier.
		signIn("bob");
		assertEquals(2, loginResult().getJSONObject("ext").getInt("server"));
		assertEquals(1, count(results(), "onLoginResult"));
	}

	@Test
	public void cancelAndFailedSignInReportResult5AndFailureJson() throws Exception {
		QuickChUser user = start("key");
		idle();
		user.login();
		click(AlertDialog.BUTTON_NEGATIVE);
		// Index 0 holds the init success, so the cancel shows up as result 5 at index 1.
		assertEquals("onResult 5 login failed", results().get(1));
		user.login();
		signIn("");
		assertEquals("onResult 5 login failed: -1, user name is empty", results().get(2));
		assertTrue(results().get(3).startsWith("onResult 500 "));
		// substring(13) skips "onResult 500 ": 8 letters, a space, 3 digits and a space.
		assertEquals(500, new JSONObject(results().get(3).substring(13)).getInt("code"));
		// Failed sign-ins do not run init again.
		assertEquals(1, count(calls(), "init"));
	}

	@Test
	public void code207013RunsInitAgainTwiceUntilLoginCustom() throws Exception {
		QuickChUser user = start("key");
		idle();
		// A fresh Sdk has inited false while the plug-in still holds its init as answered. Each
		// login then fails with 207013, and the first two re-run init (1 + 2 = 3). loginCustom
		// runs it once more.
		TestHost.reset(Sdk.class);
		for (int i = 0; i < 3; i++) {
			user.login();
		}
		assertEquals(3, count(results(), "onResult 5 login failed: 207013"));
		assertEquals(3, count(calls(), "init"));
		user.loginCustom("{}");
		assertEquals(4, count(calls(), "init"));
	}

	@Test
	public void submitExtraDataSendsNewRoleAsCreatedThenUpdated() {
		QuickChUser user = start("key");
		// Neither this submit nor the type 3 with power 0 below reaches the channel.
		user.submitExtraData(role(2, "100", 1));
		user.submitExtraData(role(3, "0", 1));
		assertEquals(0, count(calls(), "setGameRoleInfo"));
		// The first type 3 with non-zero power sends the role twice, as created (true) and then as
		// updated (false), so two submits give 3 sends. Gender 1 becomes 女 and 0 becomes 男.
		user.submitExtraData(role(3, "100", 1));
		user.submitExtraData(role(4, "200", 0));
		List<String> sent = new ArrayList<String>();
		for (String call : calls()) {
			if (call.startsWith("setGameRoleInfo")) sent.add(call);
		}
		assertEquals(3, sent.size());
		assertTrue(sent.get(0).startsWith("setGameRoleInfo true "));
		assertTrue(sent.get(1).startsWith("setGameRoleInfo false "));
		assertTrue(sent.get(1).contains("gameRoleGender=女"));
		assertTrue(sent.get(2).startsWith("setGameRoleInfo false "));
		assertTrue(sent.get(2).contains("gameRoleGender=男"));
		// Fields left unset, and profession id 0, go out as 无.
		assertTrue(sent.get(2).contains("partyName=无, roleCreateTime=123, partyId=无"));
		assertTrue(sent.get(2).contains("professionId=无, profession=mage, friendlist=无"));
	}

	@Test
	public void payHandsOrderAndRoleToChannelAndLogsUnpaid() {
		QuickChUser user = start("key");
		// This role supplies the order's roleCreateTime of 123.
		user.submitExtraData(role(3, "10", 1));
		PayParams pay = new PayParams();
		pay.setOrderID("o1");
		pay.setPrice(6);
		pay.setRoleLevel(9);
		QuickChSDK.getInstance().pay(pay);
		String order = calls().get(calls().size() - 1);
		assertTrue(order, order.startsWith("pay {cpOrderID=o1, goodsName=, count=1, amount=6.0, goodsID=, goodsDesc=, price=6.0, extrasParams=o1,"));
		assertTrue(order.contains("gameUserLevel=9, vipLevel=, roleCreateTime=123, gameBalance=0"));
		// The Payment stub always answers onFailed. The plug-in logs that under the tag
		// ----Test---- and reports nothing to U8SDK.
		assertEquals("充值失败: o1, unpaid, the billing stand-in takes no payment",
				ShadowLog.getLogsForTag("----Test----").get(0).msg);
		assertEquals(0, count(results(), "onResult"));
	}

	@Test
	public void logoutAndAccountSwitchWaitForLoginCustomAgain() throws Exception {
		QuickChUser user = start("key");
		idle();
		user.login();
		signIn("alice");
		user.loginCustom("{}");
		user.logout();
		assertEquals("onLogout", results().get(results().size() - 1));
		// Signing in again after logout reports nothing until loginCustom is called anew.
		user.login();
		signIn("alice");
		assertEquals(1, count(results(), "onLoginResult"));
		user.loginCustom("{}");
		assertEquals(2, count(results(), "onLoginResult"));
		// An account switch from the channel reports onLogout, and the next sign-in again waits
		// for loginCustom.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("2", "bob", "t"));
		assertEquals("onLogout", results().get(results().size() - 1));
		user.login();
		signIn("bob");
		assertEquals(2, count(results(), "onLoginResult"));
	}

	@Test
	public void exitShowsLocalDialogBeforeInitAndChannelDialogAfter() throws Exception {
		final QuickChUser user = start("");
		// Created so that exit can finish it. The empty key leaves init failed after the idle.
		Activity activity = game.create().get();
		idle();
		// Before init has succeeded, exit shows the plug-in's own dialog, and its negative button
		// only dismisses it.
		user.exit();
		AlertDialog local = dialog();
		assertEquals("退出", shadowOf(local).getTitle());
		assertEquals("是否退出游戏?", shadowOf(local).getMessage());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(local.isShowing());
		user.exit();
		assertEquals("确定", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// The local dialog's positive button, 确定, finishes the activity and calls System.exit,
		// which runUpToExit turns into an exception.
		TestHost.runUpToExit(new Runnable() {
			@Override
			public void run() {
				click(AlertDialog.BUTTON_POSITIVE);
			}
		});
		assertTrue(activity.isFinishing());
		TestHost.reset(QuickChSDK.class);
		final QuickChUser inited = start("key");
		idle();
		// Once init has succeeded, exit shows the Sdk stub's dialog, whose positive button goes
		// through the exit notifier to System.exit.
		inited.exit();
		assertEquals("退出游戏", shadowOf(dialog()).getTitle());
		TestHost.runUpToExit(new Runnable() {
			@Override
			public void run() {
				click(AlertDialog.BUTTON_POSITIVE);
			}
		});
	}

	@Test
	public void extendBeforeInitSucceedsStoresFlagAndInitsAgain() throws Exception {
		QuickChUser user = start("");
		idle();
		// extend before init has succeeded stores isInit and runs init again.
		user.extend(1, "");
		assertTrue(SPUtils.contains(game.get(), "isInit"));
		assertEquals(2, count(calls(), "init"));
		TestHost.reset(QuickChSDK.class);
		user = start("key");
		idle();
		user.extend(1, "");
		// 3 = the first start, extend and the second start; extend after a successful init runs no
		// init.
		assertEquals(3, count(calls(), "init"));
	}

	@Test
	public void supportedMethodsAndSubChannelId() {
		Extend.getInstance().setChannelType(24);
		QuickChUser user = start("key");
		// loginCustom is reported as supported and pay is not. The sub channel id is the channel
		// type 24 as text.
		assertTrue(user.isSupportMethod("loginCustom"));
		assertFalse(user.isSupportMethod("pay"));
		assertEquals("24", new QuickChShare().getSubChannelId());
	}

	@Test
	public void gameLifecycleReachesChannelSdk() {
		start("key");
		Intent intent = new Intent();
		game.create().start().resume().newIntent(intent).pause().stop().restart().resume();
		game.get().startActivityForResult(intent, 7);
		shadowOf(game.get()).receiveResult(intent, Activity.RESULT_OK, intent);
		game.pause().stop().destroy();
		List<String> lifecycle = new ArrayList<String>(calls());
		// Dropped because start records it before the activity exists. What remains is the
		// lifecycle in order, with RESULT_OK as -1.
		lifecycle.remove("init code");
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent", "onPause", "onStop", "onRestart", "onStart", "onResume", "onActivityResult 7 -1", "onPause",
				"onStop", "onDestroy"), lifecycle);
	}

	@Test
	public void privacyCheckReachesLebianSdk() {
		Application app = RuntimeEnvironment.getApplication();
		QuickChSDK.getInstance().setPrivacyChecked(app);
		assertSame(app, LebianSdk.getPrivacyChecked());
	}

	@Test
	public void splashShowsPrivacyOnceThenOpensGame() {
		QuickSplashActivity splash = Robolectric.buildActivity(QuickSplashActivity.class).setup().get();
		// getBackgroundColor answers red, and the splash stub paints that over the whole content
		// view.
		assertEquals(Color.RED, ((ColorDrawable) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)
				.getBackground()).getColor());
		// The splash stub calls onSplashStop after one second, and that shows the privacy dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog privacy = dialog();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(SPUtils.contains(splash, "isSplash"));
		assertEquals(XNGameNativeActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// With isSplash stored, a second splash shows no dialog, so the latest dialog is still the
		// first one, and the splash finishes at once.
		QuickSplashActivity again = Robolectric.buildActivity(QuickSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertSame(privacy, dialog());
		assertTrue(again.isFinishing());
	}

	@Test
	public void splashDeclinedEndsProcess() {
		final QuickSplashActivity splash = Robolectric.buildActivity(QuickSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Declining ends the process through System.exit, storing no flag and starting no
		// activity.
		TestHost.runUpToExit(new Runnable() {
			@Override
			public void run() {
				click(AlertDialog.BUTTON_NEGATIVE);
			}
		});
		assertFalse(SPUtils.contains(splash, "isSplash"));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
