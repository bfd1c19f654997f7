package com.quicksdk.apiadapter.synsdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter{
	
	public static ExtendAdapter getInstance() {
		return ExtendAdapter$AdapterHolder.instance;
	}
	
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
