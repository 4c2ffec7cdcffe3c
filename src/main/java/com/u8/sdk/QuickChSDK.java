/*
 * Bridges the U8 layer to the QuickSDK channel SDK through one shared instance. initSDK must run
 * first: it reads the product code and key, registers the QuickSDK notifiers and the lifecycle
 * forwarding, then starts init unless init is deferred to extend(1). Init outcomes, login results
 * and logouts flow back to U8SDK through its onResult, onLoginResult and onLogout calls. The flags
 * isInited, isLogin and isLoginSuccess decide whether a request runs at once, waits for init or
 * triggers a retry. They are written by the notifiers and read by login and loginCustom, and role
 * data cached by submitExtraData feeds pay.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class QuickChSDK {

	/**
	 * Shared by QuickChUser and QuickChShare through getInstance, whose first call creates it.
	 */
	private static QuickChSDK instance = null;
	private Activity context;
	/**
	 * Game data passed to loginCustom; when non-empty it is parsed as a JSON object and sent as
	 * the ext field of the login result, and logout or account switch reset it to null.
	 */
	private String loginCustomData = "";

	private String productCode = "";
	private String productKey = "";

	/**
	 * Creation time from the latest submitExtraData call, reused as the role creation time in pay,
	 * whose parameters carry none; empty until then.
	 */
	private String roleCreateTime = "";
	private String uid = "";
	private String token = "";
	private String username = "";
	private String childChannel = "";

	/**
	 * Counts re-inits triggered by login failures containing 207013; capped at two and reset to
	 * zero by each loginCustom call.
	 */
	private int initRetryCount = 0;
	/**
	 * Set when a creation report (dataType 2) arrives, and cleared once the next report with power
	 * other than "0" uploads it as a creation.
	 */
	private boolean isCreateRole = false;

	private static final String TAG = "u8sdk!!!!!!";

	public static QuickChSDK getInstance() {
		if (instance == null) {
			instance = new QuickChSDK();
		}
		return instance;
	}

	private QuickChSDK() {
	}

	/**
	 * Becomes true only in the init success callback.
	 */
	private boolean isInited = false;
	/**
	 * When true, initSDK skips init unless the SP_INIT preference exists; that preference is
	 * written by extend(1).
	 */
	private boolean isOneInit = false;
	private static final String SP_INIT = "isInit";
	/**
	 * Two uses: before init succeeds it records that login was requested; otherwise the init
	 * callback sets it so later login calls go straight to the channel.
	 */
	private boolean isLogin = false;
	/**
	 * True between a successful channel login and the next login failure, logout or account
	 * switch; loginCustom replays the cached account only while it is true.
	 */
	private boolean isLoginSuccess = false;

	// 设置监听
	public void initSDK(Activity act) {
		// The activity is kept for init, login and lifecycle forwarding; the notifiers below are
		// registered before init() runs at the end, so they are in place when init reports back.
		this.context = act;

		productCode = U8SDK.getInstance().getSDKParams()
				.getString("QuickProductCode");
		productKey = U8SDK.getInstance().getSDKParams()
				.getString("QuickProductKey");

		// Only for channel type 24 that supports function 500, that function is called with a
		// callback whose results are ignored.
		if (Extend.getInstance().getChannelType() == 24 && Extend.getInstance().isFunctionSupported(500)) {
			Extend.getInstance().callFunctionWithParamsCallBack(context, 500, new BaseCallBack() {
				@Override
				public void onSuccess(Object... objects) {

				}

				@Override
				public void onFailed(Object... objects) {

				}
			});
		}
		// 初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				Log.i(TAG, "初始化成功123");
				isInited = true;
				U8SDK.getInstance().onResult(1,
						"init successfully");

				// login() was requested before init finished, so the login is started here. It
				// runs one second later through loginHandler rather than directly from this callback.
				if (isLogin) {
					Log.i(TAG, "初始化成功回调登录");
					// The sleep runs on a worker thread so the callback returns at once;
					// loginHandler then calls User.login on its own looper.
					new Thread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(1000);
								loginHandler.sendEmptyMessage(0);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else {
					// No login was pending, so mark isLogin now; a later login() then sees
					// isInited and isLogin both true and logs in directly.
					isLogin = true;
				}
			}

			@Override
			public void onFailed(String arg0, String arg1) {// 初始化失败的回调
				Log.i(TAG, "初始化失败" + "==>arg0 = " + arg0 + ".......arg1=" + arg1);
				// Init failure is only reported here with no retry; a later loginCustom call
				// re-runs init while isInited is false.
				U8SDK.getInstance().onResult(2,
						"init failed");


				Log.i(TAG, "初始化失败，重新初始化");
			}
		});

		// 登录回调
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onFailed(String arg0, String arg1) {
				isLoginSuccess = false;
				Log.i(TAG, "登录失败：" + "arg0 = " + arg0 + "......arg1 = " + arg1);
				// Failures whose first string contains 207013 re-run init, at most twice between
				// loginCustom calls; the failure is still reported below either way.
				if (arg0.contains("207013")) {
					if (initRetryCount < 2) {
						initRetryCount++;
						init();
					}
				}
				// Reported twice: as code 5 with a plain message, then as code 500 with a JSON
				// body holding the same code and message.
				U8SDK.getInstance().onResult(5,"login failed: " + arg0 + ", " + arg1);
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("code", 500);
					jsonObject.put("message", "login failed: " + arg0 + ", " + arg1);
					U8SDK.getInstance().onResult(500, jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.i(TAG, "登录成功");

				QuickChSDK.this.isLoginSuccess = true;

				QuickChSDK.this.uid = userInfo.getUID();
				QuickChSDK.this.token = userInfo.getToken();
				QuickChSDK.this.username = userInfo.getUserName();
				// The sub-channel is the channel type as a decimal string, the same value
				// getSubChannelId returns.
				QuickChSDK.this.childChannel = Extend.getInstance().getChannelType() + "";

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("uid", QuickChSDK.this.uid);
					jsonObject.put("token", QuickChSDK.this.token);
					jsonObject.put("username", QuickChSDK.this.username);
					jsonObject.put("childChannel", QuickChSDK.this.childChannel);
					// The login result reaches U8SDK only when loginCustom has supplied non-empty
					// data; otherwise the account is just cached until loginCustom sends it. Data
					// that is not a JSON object throws JSONException, which is printed and drops
					// the result.
					if (!TextUtils.isEmpty(QuickChSDK.this.loginCustomData)) {
						jsonObject.put("ext", new JSONObject(QuickChSDK.this.loginCustomData));
						U8SDK.getInstance().onLoginResult(jsonObject.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel() {
				// A cancelled login is reported with the same code 5 as a failure, but without the
				// code 500 report and without clearing isLoginSuccess.
				U8SDK.getInstance().onResult(5,"login failed");
			}

		});

		// 登出回调
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				Log.i(TAG, "登出回调");
				QuickChSDK.this.isLoginSuccess = false;
				// Clearing loginCustomData means the next login stays unreported until the game
				// calls loginCustom again.
				QuickChSDK.this.loginCustomData = null;
				U8SDK.getInstance().onLogout();
			}

			@Override
			public void onFailed(String arg0, String arg1) {
			}
		});

		// 切换账号回调
		QuickSDK.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						Log.i(TAG, "切换账号回调");
						// An account switch is handled like a logout: cached state is cleared and
						// U8SDK is told to log out, and the new account's user info is not kept
						// here.
						QuickChSDK.this.isLoginSuccess = false;
						QuickChSDK.this.loginCustomData = null;
						U8SDK.getInstance().onLogout();
					}

					@Override
					public void onFailed(String arg0, String arg1) {

					}

					@Override
					public void onCancel() {

					}
				});

		// 支付
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			// Pay outcomes are only logged; nothing is passed back to U8SDK.
			@Override
			public void onSuccess(String arg0, String arg1, String arg2) {
				Log.d("----Test----", "充值成功: " + arg0 + ", " + arg1 + ", " + arg2);
			}

			@Override
			public void onFailed(String arg0, String arg1, String arg2) {
				Log.d("----Test----", "充值失败: " + arg0 + ", " + arg1 + ", " + arg2);
			}

			@Override
			public void onCancel(String arg0) {
				Log.d("----Test----", "充值取消: " + arg0);
			}

		});

		// 退出回调
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// Channel exit confirmed: the U8 activity is finished and the process ended.
				U8SDK.getInstance().getContext().finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String arg0, String arg1) {

			}
		});

		// Each lifecycle event is forwarded to the channel Sdk first, with the stored activity
		// where it takes one, then to the adapter's default handling.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

			@Override
			public void onStart() {
				Sdk.getInstance().onStart(context);
				super.onStart();
			}

			@Override
			public void onResume() {
				Sdk.getInstance().onResume(context);
				super.onResume();
			}

			@Override
			public void onNewIntent(Intent intent) {
				Sdk.getInstance().onNewIntent(intent);
				super.onNewIntent(intent);
			}

			@Override
			public void onStop() {
				Sdk.getInstance().onStop(context);
				super.onStop();
			}

			@Override
			public void onDestroy() {
				Sdk.getInstance().onDestroy(context);
				super.onDestroy();
			}

			@Override
			public void onRestart() {
				Sdk.getInstance().onRestart(context);
				super.onRestart();
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				Sdk.getInstance().onActivityResult(context, requestCode,
						resultCode, data);
				super.onActivityResult(requestCode, resultCode, data);
			}

			@Override
			public void onCreate() {
				Sdk.getInstance().onCreate(context);
				super.onCreate();
			}

			@Override
			public void onPause() {
				Sdk.getInstance().onPause(context);
				super.onPause();
			}
		});

		// The default path inits at once; with isOneInit set, init waits until extend(1) has
		// stored SP_INIT, after which each start inits here.
		if (isOneInit) {
			Log.i(TAG, "isOneInit=true");
			if (SPUtils.contains(context, SP_INIT)) {
				Log.i(TAG, "SP存在：isInit");
				init();
			} else {
				Log.i(TAG, "SP不存在：isInit");
			}
		} else {
			Log.i(TAG, "isOneInit=false");
			init();
		}

	}

	// 通过反射通知乐变SDK隐私协议已确认
	public void setPrivacyChecked(Application app) {
		try {
			// Looked up by name so no compile-time link to that SDK is needed; if the class or
			// method is absent, the exception is printed and the call does nothing.
			Class clazz = Class.forName("com.excelliance.lbsdk.LebianSdk");
			Method method = clazz.getDeclaredMethod("setPrivacyChecked", Application.class);
			method.invoke(clazz, app);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void init() {
		Log.i(TAG, "初始化init");
		// Uses the product code and key read in initSDK, so it must not run before initSDK.
		Sdk.getInstance().init(this.context, productCode, productKey);
	}

	/**
	 * Trace: called before init succeeds, isInited is false, so isLogin is set and the init
	 * callback logs in one second later; called after, both flags are true and the channel login
	 * starts at once.
	 */
	public void login() {
		// 未初始化完成时只记下登录请求，由初始化成功回调发起登录
		if (isInited && isLogin) {
			Log.i(TAG, "初始化成功，login登录");
			User.getInstance().login(context);
		} else {
			isLogin = true;
		}
	}

	public void loginCustom(String loginCustomData) {
		this.loginCustomData = loginCustomData;
		// Each entry into the game allows two more init retries from login failures.
		initRetryCount = 0;
		if (isInited) {
			// After a successful login, the cached uid, token, username and sub-channel are resent
			// with the new ext data, built as in the login callback, so the game gets its result
			// without another channel login.
			if (isLoginSuccess) {
				Log.i(TAG, "进入游戏");
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("uid", uid);
					jsonObject.put("token", token);
					jsonObject.put("username", username);
					jsonObject.put("childChannel", childChannel);
					if (!TextUtils.isEmpty(QuickChSDK.this.loginCustomData)) {
						jsonObject.put("ext", new JSONObject(QuickChSDK.this.loginCustomData));
						U8SDK.getInstance().onLoginResult(jsonObject.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.i(TAG, "进入游戏时未登录成功，重新调登录");
				login();
			}
		} else {
			// Only init runs here; the login follows from the init callback if one was already
			// pending, otherwise it needs another login call.
			Log.i(TAG, "进入游戏时未初始化成功，重新初始化");
			init();
		}
	}

	/**
	 * Built with the default Handler constructor, so messages run on the looper of the thread that
	 * constructed QuickChSDK; only message 0, sent by the init callback, is handled.
	 */
	private Handler loginHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					Log.i(TAG, "初始化成功-->登录");
					User.getInstance().login(U8SDK.getInstance().getContext());
					break;
			}
		}
	};

	public void submitExtraData(UserExtraData userExtraData) {

		// Cached for pay, which sends it as the role creation time.
		roleCreateTime = String.valueOf(userExtraData.getRoleCreateTime());// 创角时间

		String gameRoleGender;
		// Gender 1 maps to the female label; every other value, including 0, maps to the male
		// label.
		if(userExtraData.getRoleGender() == 1){
			gameRoleGender = "女";
		}else{
			gameRoleGender = "男";
		}


		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(String.valueOf(userExtraData.getServerID()));
		roleInfo.setServerName(userExtraData.getServerName());
		roleInfo.setGameRoleName(userExtraData.getRoleName());
		roleInfo.setGameRoleID(userExtraData.getRoleID());
		roleInfo.setGameBalance(String.valueOf(userExtraData.getMoneyNum()));
		roleInfo.setVipLevel(userExtraData.getVip());
		roleInfo.setGameUserLevel(userExtraData.getRoleLevel());
		// Party and profession fields pass through getString, which turns empty or "0" into the
		// placeholder 无; the party role and friend list fields always get that placeholder.
		roleInfo.setPartyName(getString(userExtraData.getPartyName()));
		roleInfo.setRoleCreateTime(String.valueOf(userExtraData.getRoleCreateTime()));// 创角时间
		roleInfo.setPartyId(getString(userExtraData.getPartyID()));
		roleInfo.setGameRoleGender(gameRoleGender);
		roleInfo.setGameRolePower(userExtraData.getPower());
		roleInfo.setPartyRoleId("无");
		roleInfo.setPartyRoleName("无");
		roleInfo.setProfessionId(getString(userExtraData.getProfessionID()));
		roleInfo.setProfession(getString(userExtraData.getProfessionName()));
		roleInfo.setFriendlist("无");
		// A creation report uploads nothing yet and only sets isCreateRole. Example: a type 2
		// report, then one with power "1500", sends setGameRoleInfo with true and then false, both
		// from the later report's data. Reports of other types with power "0" send nothing.
		// getPower must not be null, since equals is called on it.
		if (userExtraData.getDataType() == 2) {// 创角
			Log.d("----TEST----", "创角...");
			Log.d("----TEST----", "创角...setGameRoleName = " + userExtraData.getRoleName() + "-----setGameRolePower="
					+ userExtraData.getPower());
			isCreateRole = true;
		} else if(!(userExtraData.getPower().equals("0"))){
			Log.d("----TEST----", "升级...");
			if (isCreateRole) {
				Log.d("----TEST----", "创角...");
				Log.d("----TEST----", "上传创角...setGameRoleName = " + userExtraData.getRoleName() + "-----setGameRolePower="
						+ userExtraData.getPower());
				isCreateRole = false;
				User.getInstance().setGameRoleInfo(U8SDK.getInstance()
						.getContext(), roleInfo, true);
			}
			Log.d("----TEST----", "上传升级...setGameRoleName = " + userExtraData.getRoleName() + "-----setGameRolePower="
					+ userExtraData.getPower());
			User.getInstance().setGameRoleInfo(U8SDK.getInstance()
					.getContext(), roleInfo, false);
		}
	}

	/**
	 * Maps empty or "0" to 无 and passes anything else through; data must not be null, as equals is
	 * called on it.
	 */
	private String getString(String data){
		if(data.equals("") || data.equals("0")){
			return "无";
		}else{
			return data;
		}
	}

	/**
	 * Writes all UserExtraData fields to the log under TAG on one line.
	 */
	private void showLog(UserExtraData userExtraData) {
		Log.i(TAG, "UserExtraData{" +
				"dataType=" + userExtraData.getDataType() +
				", roleID='" + userExtraData.getRoleID() + '\'' +
				", roleName='" + userExtraData.getRoleName() + '\'' +
				", roleLevel='" + userExtraData.getRoleLevel() + '\'' +
				", serverID=" + userExtraData.getServerID() +
				", serverName='" + userExtraData.getServerName() + '\'' +
				", moneyNum=" + userExtraData.getMoneyNum() +
				", roleCreateTime=" + userExtraData.getRoleCreateTime() +
				"', roleLevelUpTime=" + userExtraData.getRoleLevelUpTime() +
				"', vip='" + userExtraData.getVip() + '\'' +
				", roleGender=" + userExtraData.getRoleGender() +
				", professionID='" + userExtraData.getProfessionID() + '\'' +
				", professionName='" + userExtraData.getProfessionName() + '\'' +
				", power='" + userExtraData.getPower() + '\'' +
				", partyID='" + userExtraData.getPartyID() + '\'' +
				", partyName='" + userExtraData.getPartyName() + '\'' +
				", partyMasterID='" + userExtraData.getPartyMasterID() + '\'' +
				", partyMasterName='" + userExtraData.getPartyMasterName() + '\'' +
				", realm='" + userExtraData.getRealm() + '\'' +
				", ext=" + userExtraData.getExt() +
				'}');
	}

	public void logout() {
		Log.i(TAG, "logout()");
		User.getInstance().logout(U8SDK.getInstance().getContext());
	}

	public void exitSDK() {
		// The channel's own exit dialog is used only when init succeeded and the channel reports
		// having one; its confirmation arrives at the ExitNotifier registered in initSDK.
		if (isInited && QuickSDK.getInstance().isShowExitDialog()) {
			Log.i(TAG, "渠道sdk有退出框并且初始化成功");
			Sdk.getInstance().exit(U8SDK.getInstance().getContext());
		} else {
			Log.i(TAG, "渠道sdk没有退出框或者未初始化成功");
			// Fallback dialog: confirming finishes the activity and ends the process; cancelling
			// just closes the dialog.
			AlertDialog.Builder dialog = new AlertDialog.Builder(U8SDK.getInstance().getContext()).setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.i(TAG, "退出");
							U8SDK.getInstance().getContext().finish();
							System.exit(0);
						}
					});
			dialog.setNegativeButton("取消", null);
			dialog.show();
		}
	}

	// 调用SDK充值接口
	public void pay(PayParams payParams) {
		Log.i(TAG, "支付");
		// Role data comes from the pay parameters, except the creation time, cached by the last
		// submitExtraData call (empty if none), and a fixed balance of "0".
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(payParams.getServerId());
		roleInfo.setServerName(payParams.getServerName());
		roleInfo.setGameRoleName(payParams.getRoleName());
		roleInfo.setGameRoleID(payParams.getRoleId());
		roleInfo.setGameUserLevel(payParams.getRoleLevel() + "");
		roleInfo.setVipLevel(payParams.getVip());
		roleInfo.setRoleCreateTime(roleCreateTime);// 创角时间
		roleInfo.setGameBalance("0");
		roleInfo.setPartyName("");

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(payParams.getOrderID());
		orderInfo.setGoodsName(payParams.getProductName());
		orderInfo.setCount(1); // 数量，默认设置为1
		// Amount and unit price both take the pay price, matching a count of 1; the game order ID
		// is also sent as the extras parameter.
		orderInfo.setAmount(payParams.getPrice());
		orderInfo.setGoodsID(payParams.getProductId());
		orderInfo.setGoodsDesc(payParams.getProductDesc());
		orderInfo.setPrice(payParams.getPrice());
		orderInfo.setExtrasParams(payParams.getOrderID());
		orderInfo.setCallbackUrl(payParams.getPayNotifyUrl());

		Payment.getInstance().pay(U8SDK.getInstance().getContext(), orderInfo,
				roleInfo);
	}

	public String getSubChannelId() {
		return Extend.getInstance().getChannelType() + "";
	}

	public void extend(int i, String data) {
		// Only code 1 is handled: it stores SP_INIT, which lets initSDK init at later starts when
		// isOneInit is set, and inits now if not yet inited. Other codes and the data string are
		// ignored.
		if (i == 1 && !isInited) {
			Log.i(TAG, "extend初始化");
			SPUtils.put(this.context, SP_INIT, true);
			init();
		}
	}
}
