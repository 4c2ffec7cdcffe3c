/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service that is not rebuilt here:
 * the order to pay, kept as given, in order, for the stand-in to record.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void setCpOrderID(String cpOrderID) {
		values.put("cpOrderID", cpOrderID);
	}

	public void setGoodsName(String goodsName) {
		values.put("goodsName", goodsName);
	}

	public void setCount(int count) {
		values.put("count", count);
	}

	public void setAmount(double amount) {
		values.put("amount", amount);
	}

	public void setGoodsID(String goodsID) {
		values.put("goodsID", goodsID);
	}

	public void setGoodsDesc(String goodsDesc) {
		values.put("goodsDesc", goodsDesc);
	}

	public void setPrice(double price) {
		values.put("price", price);
	}

	public void setExtrasParams(String extrasParams) {
		values.put("extrasParams", extrasParams);
	}

	public void setCallbackUrl(String callbackUrl) {
		values.put("callbackUrl", callbackUrl);
	}

	public Object get(String name) {
		return values.get(name);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
