/*
 * Keeps one lazily created instance that wraps the TalkingDataGA library. initSDK reads the app id
 * and current channel, registers pause/resume forwarding, initializes the library and only then
 * sets the init flag. Every method that sends data returns early until that flag is set. Most such
 * methods then parse their JSON argument, read named string fields and pass them to TDGAMission,
 * TDGAVirtualCurrency, TDGAItem or TDGAAccount. Parse errors that a method catches are printed,
 * and that event is dropped.
 */
package com.u8.sdk.tdanalytics;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class TDAnalyticsSDK {

	/**
	 * Created on the first getInstance call and reused for every later call.
	 */
	private static TDAnalyticsSDK instance;
	/**
	 * Set only at the end of initSDK, after TalkingDataGA.init returns. If any earlier step
	 * throws, it stays false and all reporting stays off.
	 */
	private boolean isInit = false;
	private String appID = "";
	private String channelId = "";
	
	public static TDAnalyticsSDK getInstance(){
		if(instance == null){
			instance = new TDAnalyticsSDK();
		}
		return instance;
	}
	
	private TDAnalyticsSDK(){
		
	}
	
	public void initSDK(SDKParams sdkParams){
		appID = sdkParams.getString("TDAnalytics_APPID");
		channelId = U8SDK.getInstance().getCurrChannel();
		// The callback is registered before the library is initialized. Its flag checks keep any
		// pause or resume that arrives earlier from reaching TalkingDataGA.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			
			@Override
			public void onPause() {
				if(TDAnalyticsSDK.getInstance().isPluginInited()){
					TalkingDataGA.onPause(U8SDK.getInstance().getContext());
				}
			}
			
			@Override
			public void onResume() {
				if(TDAnalyticsSDK.getInstance().isPluginInited()){
					TalkingDataGA.onResume(U8SDK.getInstance().getContext());
				}
			}
		});
		// The app id and channel read above identify this app and its distribution channel to the
		// library.
		TalkingDataGA.init(U8SDK.getInstance().getContext(), appID, channelId);
		this.isInit = true;
	}
	
	public boolean isPluginInited() {
		return this.isInit;
	}

	//游戏初始化后数据收集接口
	public void setupWithParams(String params) {
	}

	//开始会话
	public void startSession() {
	}

	//结束会话
	public void stopSession() {

	}
	
	//关卡失败
	public void failLevel(String levelJsonParams) {
		if (!isPluginInited())
			return;
		
		try {
			// getString throws JSONException when a key is missing, and the catch below then drops
			// the report.
			JSONObject JSONParams = new JSONObject(levelJsonParams);
			String LevelId = JSONParams.getString("Level_Id");
			String Fail_Reason = JSONParams.getString("Fail_Reason");
			TDGAMission.onFailed(LevelId, Fail_Reason);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//任务关卡失败
	public void failTask(String taskJsonParams) {
		if (!isPluginInited())
			return;
		
		try {
			JSONObject JSONParams = new JSONObject(taskJsonParams);
			String TaskId = JSONParams.getString("Task_Id");
			String Fail_Reason = JSONParams.getString("Fail_Reason");
			// Tasks and levels share TDGAMission, so a task id and a level id with the same text
			// are recorded as the same mission.
			TDGAMission.onFailed(TaskId, Fail_Reason);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void finishLevel(String levelJsonParams) {
		if (!isPluginInited())
			return;
		
		try {
			// Only Level_Id is read; any other keys in the JSON are ignored.
			TDGAMission.onCompleted(new JSONObject(levelJsonParams).getString("Level_Id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void finishTask(String taskJsonParams) {
		if (!isPluginInited())
			return;
		try {
			TDGAMission.onCompleted(new JSONObject(taskJsonParams).getString("Task_Id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//日志信息
	public void logError(String errorTitle, String errorMessage) {
		if (!isPluginInited())
			return;
	}
	
	/**
	 * Copies the top-level keys of a JSON object into a map, keeping whatever value type
	 * JSONObject.get returns. For example, {"a":1,"b":"x"} gives a→1 and b→"x", and nested objects
	 * stay JSONObject values. Any exception, such as malformed or null input, is printed, and the
	 * method returns null.
	 */
	public Map<String, Object> getMapForJson(String jsonStr){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);

            Iterator<String>  keyIter= jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
   }

	public void logEvent(String eventName, String params) {
		if (!isPluginInited())
			return;
		// A null map means params was not a parseable JSON object.
		Map<String, Object> maps = getMapForJson(params);
	    //方法一，在当前context无参数传递进行事件监测
		if(maps==null) {
		    TalkingDataGA.onEvent(eventName);
		    return;
		}
	    //方法二，在当前context进行传递参数
	    TalkingDataGA.onEvent(eventName, maps);
	}

	public void logTimedEventBegin(String logName) {
		if (!isPluginInited())
			return;
	}

	public void logTimedEventEnd(String logName) {
		if (!isPluginInited())
			return;
	}

	//充值失败
	public void onChargeFail(String chargeFailJsonParams) {
		if (!isPluginInited())
			return;
	}

	public void onChargeOnlySuccess(String orderId) {
		if (!isPluginInited())
			return;
	}

	//充值请求
	public void onChargeRequest(String chargeRequestJsonParams) {
		if (!isPluginInited())
			return;
		try {
			JSONObject JSONParams = new JSONObject(chargeRequestJsonParams);
			String orderId = JSONParams.getString("Order_Id");
			String iAPId = JSONParams.getString("Product_Name");
			String currencyAmount = JSONParams.getString("Currency_Amount");
			String currencyType = JSONParams.getString("Currency_Type");
			String virtualCurrencyAmount = JSONParams.getString("Virtual_Currency_Amount");
			String paymentType = JSONParams.getString("Payment_Type");
			// Amounts arrive as strings and are parsed to doubles; for example, "6.00" becomes
			// 6.0. A non-numeric amount throws NumberFormatException, which is caught, and no
			// charge request is sent.
			TDGAVirtualCurrency.onChargeRequest(orderId, iAPId, Double.parseDouble(currencyAmount), currencyType, Double.parseDouble(virtualCurrencyAmount), paymentType);
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
	}

	//充值成功
	public void onChargeSuccess(String orderId) {
		if (!isPluginInited())
			return;
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}

	public void onPurchase(String purchaseJsonParams) {
		if (!isPluginInited())
			return;
		try {
			JSONObject JSONParams = new JSONObject(purchaseJsonParams);
			String itemId = JSONParams.getString("Item_Id");
			String itemCount = JSONParams.getString("Item_Count");
			String virtualCurrency = JSONParams.getString("Virtual_Currency");
			// Item_Count must be an integer string: "3" becomes 3, while "3.5" throws
			// NumberFormatException and the purchase is dropped.
			TDGAItem.onPurchase(itemId, Integer.parseInt(itemCount), Double.parseDouble(virtualCurrency));
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public void onReward(String rewardType) {
		if (!isPluginInited())
			return;
	}

	public void onUse(String useJsonParams) {
		if (!isPluginInited())
			return;
		try {
			JSONObject JSONParams = new JSONObject(useJsonParams);
			String itemId = JSONParams.getString("Item_Id");
			String itemCount = JSONParams.getString("Item_Count");
			TDGAItem.onUse(itemId, Integer.parseInt(itemCount));
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches only a whole string of one or more ASCII digits, so "" and "-1" give false.
	 */
	public boolean isNumeric(String str){
	    Pattern pattern = Pattern.compile("[0-9]+");
	    return pattern.matcher(str).matches();   
	 }
	
	public void setAccount(String accountJsonParams) {
		if (!isPluginInited())
			return;
		try {
			JSONObject JSONParams = new JSONObject(accountJsonParams);
			String accountId = JSONParams.getString("Account_Id");
			String accountType = JSONParams.getString("Account_Type");
			String accountName = JSONParams.getString("Account_Name");
			String accountLevel = JSONParams.getString("Account_Level");
			String accountGender = JSONParams.getString("Account_Gender");
			String accountAge = JSONParams.getString("Account_Age");
			String serverId = JSONParams.getString("Server_Id");
			
			// The account name and server are always set. Level, age, type and gender are applied
			// only when their strings are all digits.
			TDGAAccount account = TDGAAccount.setAccount(accountId);
			account.setAccountName(accountName);
			account.setGameServer(serverId);
			if (isNumeric(accountLevel)){
				account.setLevel(Integer.parseInt(accountLevel));
			}
			if (isNumeric(accountAge)){
				account.setAge(Integer.parseInt(accountAge));
			}
			
			if (isNumeric(accountType)){
				int iAccountType = Integer.parseInt(accountType);
				// Account_Type is treated as a position in the AccountType enum's declaration
				// order; for example, "1" selects the second constant. isNumeric already excludes
				// negative values, and an index past the last constant leaves the type unset.
				if (iAccountType < TDGAAccount.AccountType.values().length){
					account.setAccountType(TDGAAccount.AccountType.values()[iAccountType]);
				}
			}
			
			if (isNumeric(accountGender)){
				int iAccountGender = Integer.parseInt(accountGender);
				// Account_Gender is handled the same way, as a position in the Gender enum. An
				// out-of-range index leaves the gender unset.
				if (iAccountGender < TDGAAccount.Gender.values().length){
					account.setGender(TDGAAccount.Gender.values()[iAccountGender]);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setCaptureUncaughtException(boolean capture) {
		if (!isPluginInited())
			return;
	}

	public void setSessionContinueMillis(long millis) {
		if (!isPluginInited())
			return;
	}

	public void startLevel(String levelJsonParams) {
		if (!isPluginInited())
			return;
		try {
			JSONObject JSONParams = new JSONObject(levelJsonParams);
			String LevelId = JSONParams.getString("Level_Id");
			// Starts a mission keyed by Level_Id. finishLevel or failLevel later report on the
			// same id.
			TDGAMission.onBegin(LevelId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void startTask(String taskJsonParams) {
		if (!isPluginInited())
			return;
		try {
			JSONObject JSONParams = new JSONObject(taskJsonParams);
			String TaskId = JSONParams.getString("Task_Id");
			TDGAMission.onBegin(TaskId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
