/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service that is not rebuilt here:
 * the order is recorded and, since no payment can be taken here, always answered as unpaid.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

	private static Payment instance;

	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		QuickSDK.getInstance().record("pay " + orderInfo + " " + roleInfo);
		QuickSDK.getInstance().getPayNotifier().onFailed((String) orderInfo.get("cpOrderID"), "unpaid",
				"the billing stand-in takes no payment");
	}
}
