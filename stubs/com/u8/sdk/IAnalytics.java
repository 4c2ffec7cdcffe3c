/*
 * Stand-in for the U8SDK host's analytics plug-in interface.
 */
package com.u8.sdk;

public interface IAnalytics {

	boolean isPluginInited();

	boolean isSupportMethod(String methodName);

	void setupWithParams(String params);

	void startLevel(String levelJsonParams);

	void startTask(String taskJsonParams);

	void createRole(String roleParams);

	void failLevel(String levelJsonParams);

	void failTask(String taskJsonParams);

	void finishLevel(String levelJsonParams);

	void finishTask(String taskJsonParams);

	void logError(String errorTitle, String errorMessage);

	void logEvent(String name, String params);

	void logTimedEventBegin(String logName);

	void logTimedEventEnd(String logName);

	void onChargeFail(String chargeFailJsonParams);

	void onChargeOnlySuccess(String orderID);

	void onChargeRequest(String chargeRequestJsonParams);

	void onChargeSuccess(String orderID);

	void onPurchase(String purchaseJsonParams);

	void onReward(String rewardJsonParams);

	void onUse(String useJsonParams);

	void login(String loginParams);

	void register(String registerParams);

	void setAccount(String accountJsonParams);

	void setCaptureUncaughtException(boolean capture);

	void setSessionContinueMillis(long millis);

	void startSession();

	void stopSession();
}
