// Stand-in for QuickSDK's error collector: logs each error the adapters report.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

	private static final String TAG = "QuickSDK.ExCollector";

	public static void reportError(Throwable throwable, ExNode node) {
		Log.e(TAG, "error at " + node, throwable);
	}
}
