/*
 * Forwards each analytics call of the IAnalytics interface to the TDAnalyticsSDK singleton,
 * passing the caller's JSON string, order id or flag through unchanged. Building an instance runs
 * the singleton's initialization with the U8SDK parameters. isPluginInited reports the flag that
 * initialization sets. The singleton checks that flag before it sends any data.
 */
package com.u8.sdk.tdanalytics;

import android.app.Activity;

import com.u8.sdk.IAnalytics;
import com.u8.sdk.U8SDK;

//TD数据收集
public class TDAnalytics implements IAnalytics {
	
	/**
	 * Initialization reads the app id from U8SDK's parameters, so those parameters must be loaded
	 * before this constructor runs. Building a second instance runs initSDK again on the same
	 * singleton.
	 */
	public TDAnalytics(Activity activity){
		//TD初始化
		TDAnalyticsSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}
	@Override
	public boolean isPluginInited() {
		// Becomes true only once initSDK has finished, which happens inside this class's
		// constructor.
		return TDAnalyticsSDK.getInstance().isPluginInited();
	}

	//所有接口均视为支持
	@Override
	public boolean isSupportMethod(String methodName) {
		// Answering true for every name means callers route any analytics method here without
		// checking first.
		return true;
	}

	//游戏初始化后数据收集接口
	@Override
	public void setupWithParams(String params) {
		TDAnalyticsSDK.getInstance().setupWithParams(params);
		
	}

	//关卡开始
	@Override
	public void startLevel(String LevelJsonParams) {
		// The JSON must hold a Level_Id key. The singleton reads only that key to begin the
		// mission.
		TDAnalyticsSDK.getInstance().startLevel(LevelJsonParams);
		
	}

	//任务开始
	@Override
	public void startTask(String TaskJsonParams) {
		// The JSON must hold a Task_Id key. Tasks are reported through the same mission calls as
		// levels.
		TDAnalyticsSDK.getInstance().startTask(TaskJsonParams);
	}

	//创建角色
	@Override
	public void createRole(String roleParams) {
	}
	
	//关卡失败
	@Override
	public void failLevel(String LevelJsonParams) {
		// Needs both Level_Id and Fail_Reason keys. If either is missing, no failure is reported.
		TDAnalyticsSDK.getInstance().failLevel(LevelJsonParams);
		
	}

	//任务关卡失败
	@Override
	public void failTask(String TaskJsonParams) {
		TDAnalyticsSDK.getInstance().failTask(TaskJsonParams);
	}

	//关卡结束
	@Override
	public void finishLevel(String LevelJsonParams) {
		TDAnalyticsSDK.getInstance().finishLevel(LevelJsonParams);
		
	}

	//任务结束
	@Override
	public void finishTask(String TaskJsonParams) {
		TDAnalyticsSDK.getInstance().finishTask(TaskJsonParams);
	}

	//日志信息
	@Override
	public void logError(String errorTitle, String errorMessage) {
		TDAnalyticsSDK.getInstance().logError(errorTitle, errorMessage);
	}

	//事件处理
	@Override
	public void logEvent(String name, String params) {
		// The params JSON becomes an event attribute map. If it cannot be parsed, the event is
		// sent by name alone.
		TDAnalyticsSDK.getInstance().logEvent(name, params);
	}

	//开始计时长事件
	@Override
	public void logTimedEventBegin(String logName) {
		TDAnalyticsSDK.getInstance().logTimedEventBegin(logName);
		
	}

	//结束计时长事件
	@Override
	public void logTimedEventEnd(String logName) {
		TDAnalyticsSDK.getInstance().logTimedEventEnd(logName);
		
	}

	//充值失败
	@Override
	public void onChargeFail(String ChargeFailJsonParams) {
		TDAnalyticsSDK.getInstance().onChargeFail(ChargeFailJsonParams);
		
	}

	//充值成功
	@Override
	public void onChargeOnlySuccess(String OrderID) {
		// Goes to a different singleton method from onChargeSuccess; only onChargeSuccess passes
		// the order id to the virtual-currency report.
		TDAnalyticsSDK.getInstance().onChargeOnlySuccess(OrderID);
		
	}

	//充值请求
	@Override
	public void onChargeRequest(String ChargeRequestJsonParams) {
		// Expects Order_Id, Product_Name, Currency_Amount, Currency_Type, Virtual_Currency_Amount
		// and Payment_Type keys.
		TDAnalyticsSDK.getInstance().onChargeRequest(ChargeRequestJsonParams);
		
	}

	//充值成功
	@Override
	public void onChargeSuccess(String OrderID) {
		TDAnalyticsSDK.getInstance().onChargeSuccess(OrderID);
		
	}

	//购买动作
	@Override
	public void onPurchase(String PurchaseJsonParams) {
		TDAnalyticsSDK.getInstance().onPurchase(PurchaseJsonParams);
		
	}

	//奖励
	@Override
	public void onReward(String RewardJsonParams) {
		TDAnalyticsSDK.getInstance().onReward(RewardJsonParams);
	}

	//使用
	@Override
	public void onUse(String UseJsonParams) {
		TDAnalyticsSDK.getInstance().onUse(UseJsonParams);
		
	}

	//登录
	@Override
	public void login(String loginParams) {
	}

	//注册
	@Override
	public void register(String registerParams) {
	}

	//账号
	@Override
	public void setAccount(String AccountJsonParams) {
		// Expects the Account_Id, Account_Type, Account_Name, Account_Level, Account_Gender,
		// Account_Age and Server_Id keys.
		TDAnalyticsSDK.getInstance().setAccount(AccountJsonParams);
		
	}

	@Override
	public void setCaptureUncaughtException(boolean capture) {
		TDAnalyticsSDK.getInstance().setCaptureUncaughtException(capture);
	}

	@Override
	public void setSessionContinueMillis(long millis) {
		TDAnalyticsSDK.getInstance().setSessionContinueMillis(millis);

	}

	@Override
	public void startSession() {
		TDAnalyticsSDK.getInstance().startSession();
	}

	@Override
	public void stopSession() {
		TDAnalyticsSDK.getInstance().stopSession();
	}
	
}
