/*
 * Stand-in for the U8SDK host's activity callback: the game activity's lifecycle, as the host
 * passes it to each plug-in.
 */
package com.u8.sdk;

import android.content.Intent;

public interface IActivityCallback {

	void onCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onRestart();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
