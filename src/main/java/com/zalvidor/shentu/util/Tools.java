/*
 * Writes debug lines to logcat under the tag "shentu", which GameStart reads back and prints.
 */
package com.zalvidor.shentu.util;

import android.util.Log;

public class Tools {
	private static final String TAG = "shentu";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
