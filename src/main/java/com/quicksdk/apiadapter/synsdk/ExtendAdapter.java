/*
 * Reports no extended functions: isFunctionSupported answers false for every code, and
 * callFunction only logs and returns an empty string.
 */
package com.quicksdk.apiadapter.synsdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter{
	
	private static class AdapterHolder {
		static ExtendAdapter instance = new ExtendAdapter();
		private AdapterHolder(){}
	}

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}
	
	/**
	 * Copied once when the singleton is built, so it holds the real tag only if onApplicationInit
	 * ran before that.
	 */
	private String TAG = ActivityAdapter.TAG;
	
	@Override
	public String callFunction(Activity act, int fnCode) {
		Log.d(TAG, "callFunction");
		
		return "";
	}

	@Override
	public boolean isFunctionSupported(int fnCode) {
		Log.d(TAG, "isSupportedFunc");
		boolean ret = false;
		
		return ret;
	}
}
