/*
 * Stand-in for LeBian's SDK, which the channel plug-in looks up by name: it records the
 * application whose privacy notice was accepted.
 */
package com.excelliance.lbsdk;

import android.app.Application;
import android.util.Log;

public class LebianSdk {

	private static Application privacyChecked;

	public static void setPrivacyChecked(Application application) {
		Log.i("LebianSdk", "setPrivacyChecked " + application);
		privacyChecked = application;
	}

	public static Application getPrivacyChecked() {
		return privacyChecked;
	}
}
