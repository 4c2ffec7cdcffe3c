/*
 * Tests the TalkingData plug-in against the TalkingDataGA stub, whose call list holds one list per
 * call: the method name followed by its arguments. setUp empties the singletons, creates the game
 * activity and inits U8SDK with TDAnalytics_APPID app1. start then builds the plug-in and clears
 * what its init sent. Reports arrive as JSON strings, and a report whose required key is missing
 * or whose number does not parse is dropped rather than sent.
 */
package com.u8.sdk.tdanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cy.xngame.XNGameNativeActivity;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.u8.sdk.QuickChSDK;
import com.u8.sdk.QuickChUser;
import com.u8.sdk.SDKParams;
import com.u8.sdk.TestHost;
import com.u8.sdk.U8SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TDAnalyticsTest {

	private ActivityController<XNGameNativeActivity> game;
	private TDAnalytics analytics;

	@Before
	public void setUp() throws Exception {
		TestHost.reset(U8SDK.class, TDAnalyticsSDK.class, QuickChSDK.class, QuickSDK.class, Sdk.class);
		TalkingDataGA.getCalls().clear();
		game = Robolectric.buildActivity(XNGameNativeActivity.class).create();
		Map<String, String> params = new HashMap<String, String>();
		params.put("TDAnalytics_APPID", "app1");
		U8SDK.getInstance().init(game.get(), new SDKParams(params), "24");
	}

	private void start() {
		analytics = new TDAnalytics(game.get());
		// Drops the init call, so each test sees only its own reports.
		TalkingDataGA.getCalls().clear();
	}

	private static List<List<Object>> calls() {
		return TalkingDataGA.getCalls();
	}

	private static List<Object> call(Object... values) {
		return Arrays.asList(values);
	}

	@Test
	public void initStartsTalkingDataAndDropsEveryEarlierReport() {
		TDAnalyticsSDK sdk = TDAnalyticsSDK.getInstance();
		// Reports sent before any TDAnalytics exists reach TalkingData neither now nor after init.
		sdk.startLevel("{\"Level_Id\":\"1\"}");
		sdk.logEvent("e", "{}");
		sdk.onChargeSuccess("o1");
		sdk.setAccount("{}");
		assertTrue(calls().isEmpty());
		analytics = new TDAnalytics(game.get());
		assertTrue(analytics.isPluginInited());
		// Init gets the app id and the 24 that setUp passed to U8SDK.init.
		assertEquals(Arrays.asList(call("init", "app1", "24")), calls());
	}

	@Test
	public void missionsBegunFailedAndCompletedUnderTheirIds() {
		start();
		analytics.startLevel("{\"Level_Id\":\"1-1\"}");
		analytics.failLevel("{\"Level_Id\":\"1-1\",\"Fail_Reason\":\"boss\"}");
		analytics.finishLevel("{\"Level_Id\":\"1-1\"}");
		analytics.startTask("{\"Task_Id\":\"t7\"}");
		analytics.failTask("{\"Task_Id\":\"t7\",\"Fail_Reason\":\"time\"}");
		analytics.finishTask("{\"Task_Id\":\"t7\"}");
		assertEquals(Arrays.asList(call("onBegin", "1-1"), call("onFailed", "1-1", "boss"), call("onCompleted", "1-1"),
				call("onBegin", "t7"), call("onFailed", "t7", "time"), call("onCompleted", "t7")), calls());
		// Each of these lacks the id its method reads, or, for a fail, its Fail_Reason. None is
		// sent, and the count stays at 6.
		analytics.startLevel("{\"Task_Id\":\"t7\"}");
		analytics.failLevel("{\"Level_Id\":\"1-1\"}");
		analytics.finishLevel("{}");
		analytics.startTask("{}");
		analytics.failTask("{\"Fail_Reason\":\"time\"}");
		analytics.finishTask("{\"Level_Id\":\"1-1\"}");
		assertEquals(6, calls().size());
	}

	@Test
	public void logEventSendsTypedTopLevelValuesOrTheBareEvent() {
		start();
		// The top-level values of a JSON object go as a map that keeps their JSON types, so 2
		// stays an int. Non-object JSON such as [1] gives the bare event.
		analytics.logEvent("shop", "{\"count\":2,\"item\":\"sword\"}");
		analytics.logEvent("open", "[1]");
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("count", 2);
		values.put("item", "sword");
		assertEquals(call("onEvent", "shop", values), calls().get(0));
		assertEquals(call("onEvent", "open"), calls().get(1));
	}

	@Test
	public void chargeRequestAndSuccess() {
		start();
		analytics.onChargeRequest("{\"Order_Id\":\"o1\",\"Product_Name\":\"gems\",\"Currency_Amount\":\"6\","
				+ "\"Currency_Type\":\"CNY\",\"Virtual_Currency_Amount\":60,\"Payment_Type\":\"alipay\"}");
		// Currency_Amount is read from text ("6" becomes 6.0), and the number 60 becomes 60.0. o2,
		// with an empty amount and a non-numeric virtual amount, is not sent at all.
		analytics.onChargeRequest("{\"Order_Id\":\"o2\",\"Product_Name\":\"gems\",\"Currency_Amount\":\"\","
				+ "\"Currency_Type\":\"CNY\",\"Virtual_Currency_Amount\":\"sixty\",\"Payment_Type\":\"alipay\"}");
		analytics.onChargeSuccess("o1");
		assertEquals(Arrays.asList(call("onChargeRequest", "o1", "gems", 6.0, "CNY", 60.0, "alipay"),
				call("onChargeSuccess", "o1")), calls());
	}

	@Test
	public void itemsPurchasedAndUsed() {
		start();
		analytics.onPurchase("{\"Item_Id\":\"sword\",\"Item_Count\":\"3\",\"Virtual_Currency\":\"60\"}");
		analytics.onUse("{\"Item_Id\":\"sword\",\"Item_Count\":1}");
		analytics.onUse("{\"Item_Id\":\"sword\"}");
		// Item_Count must be a whole number, given as text or as JSON. "1.5", "" or a missing
		// count drops the report; Virtual_Currency "60" becomes 60.0.
		analytics.onPurchase("{\"Item_Id\":\"sword\",\"Item_Count\":\"1.5\",\"Virtual_Currency\":\"60\"}");
		analytics.onUse("{\"Item_Id\":\"sword\",\"Item_Count\":\"\"}");
		assertEquals(Arrays.asList(call("onPurchase", "sword", 3, 60.0), call("onUse", "sword", 1)), calls());
	}

	@Test
	public void setAccountSetsDigitsAndOrdinalsWithinBounds() {
		start();
		analytics.setAccount("{\"Account_Id\":\"a1\",\"Account_Type\":\"1\",\"Account_Name\":\"alice\",\"Account_Level\":12,"
				+ "\"Account_Gender\":\"2\",\"Account_Age\":\"30\",\"Server_Id\":\"s1\"}");
		// The calls go in this order: id, name and server, then level, age, type and gender. Type
		// 1 gives REGISTERED and gender 2 gives FEMALE.
		assertEquals(Arrays.asList(call("setAccount", "a1"), call("setAccountName", "alice"), call("setGameServer", "s1"),
				call("setLevel", 12), call("setAge", 30), call("setAccountType", TDGAAccount.AccountType.REGISTERED),
				call("setGender", TDGAAccount.Gender.FEMALE)), calls());
		calls().clear();
		// A type index equal to the enum's length, level 1.5, gender 3 and age -1 are each
		// skipped, while id, name and server still go.
		analytics.setAccount("{\"Account_Id\":\"a2\",\"Account_Type\":\"" + TDGAAccount.AccountType.values().length
				+ "\",\"Account_Name\":\"bob\",\"Account_Level\":\"1.5\",\"Account_Gender\":\"3\",\"Account_Age\":\"-1\","
				+ "\"Server_Id\":\"s2\"}");
		assertEquals(Arrays.asList(call("setAccount", "a2"), call("setAccountName", "bob"), call("setGameServer", "s2")),
				calls());
		calls().clear();
		analytics.setAccount("{\"Account_Id\":\"a3\",\"Account_Type\":\"1\",\"Account_Name\":\"carl\"}");
		// With server, level, gender and age all missing, nothing is sent, not even the id.
		assertEquals(Collections.emptyList(), calls());
	}

	@Test
	public void pauseAndResumeReachTalkingDataBesideTheChannel() {
		new QuickChUser();
		start();
		assertFalse(QuickSDK.getInstance().getCalls().contains("onPause"));
		game.start().resume().pause();
		// TalkingData receives only resume and pause, while the channel's list shows they reached
		// the channel too.
		assertEquals(Arrays.asList(call("onResume"), call("onPause")), calls());
		assertTrue(QuickSDK.getInstance().getCalls().containsAll(Arrays.asList("onResume", "onPause")));
	}
}
