/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service that is not rebuilt here:
 * the answer to an extended function or to the privacy dialog.
 */
package com.quicksdk;

public interface BaseCallBack {

	void onSuccess(Object... objects);

	void onFailed(Object... objects);
}
