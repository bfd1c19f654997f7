/*
 * Shows the SDK splash on a white background. When the splash stops, it starts MainActivity and
 * finishes itself so back does not return here.
 */
package com.ralletra.plugin.test;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
	
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
	/**
	 *闪屏结束后执行的事件，进入主界面
	 **/
	@Override
	public void onSplashStop() {
		Log.d("channel","\u95c2\ue044\u7746\u7f01\u64b4\u6f6b");
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
