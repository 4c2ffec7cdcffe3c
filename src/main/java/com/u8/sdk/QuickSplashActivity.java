/*
 * Splash screen that, once the QuickSDK splash stops, opens the game activity, first showing the
 * channel privacy dialog on a first run. Accepting the dialog stores the isSplash preference, so
 * later runs skip it; declining ends the process.
 */
package com.u8.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.Sdk;

public class QuickSplashActivity extends QuickSdkSplashActivity{
    private static final String TAG = "u8sdk!!!!!!";
    private static final String SP_SPLASH = "isSplash";

    @Override
    public int getBackgroundColor() {
        // Background color used for the QuickSDK splash.
        return Color.RED;
    }

    @Override
    public void onSplashStop() {
            // The isSplash preference is written only after the privacy dialog has been accepted.
            if (SPUtils.contains(this, SP_SPLASH)) {
                Log.i(TAG, "SP存在：isSplash");
                toActivity();
            } else {
                Log.i(TAG, "SP不存在：isSplash");
                showPrivace();
            }
    }


    // 显示隐私弹框
    private void showPrivace() {
        Log.i(TAG, "showPrivace()");
        Sdk.getInstance().showPrivace(this, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                Log.i(TAG, "onSuccessto-->Activity()");
                setSplash();
                toActivity();
            }

            @Override
            public void onFailed(Object... objects) {
                Log.i(TAG, "onFailed-->退出");
                System.exit(0);
            }
        });
    }


    private void setSplash() {
        Log.i(TAG, "setSplash()");
        SPUtils.put(this, SP_SPLASH, true);
    }

    private void toActivity() {
        Log.i(TAG, "toActivity()");

        try {
            // The game activity is loaded by name; if it cannot be found, the error is printed and
            // the splash stays open.
            Class clazz = Class.forName("com.cy.xngame.XNGameNativeActivity");
            startActivity(new Intent(this, clazz));
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
