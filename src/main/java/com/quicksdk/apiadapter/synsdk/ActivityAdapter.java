/*
 * Forwards activity lifecycle events from the host SDK to the channel SDK singleton, logging each
 * one under a tag that is built at application init. The application context and the activity from
 * onCreate sit in static fields shared by every instance. onApplicationInit must run first so that
 * TAG and context are set before logging or getResId use them. onStart is only logged and is not
 * forwarded.
 */
package com.quicksdk.apiadapter.synsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.sy.nsdk.NSdk;

public class ActivityAdapter implements IActivityAdapter{

	/**
	 * Holder idiom: the single instance is created when getInstance first loads this class.
	 */
	private static class AdapterHolder {
		private AdapterHolder(){
		}
		
		static ActivityAdapter instance = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.instance;
	}
	
	/**
	 * Starts empty and is replaced in onApplicationInit; other adapters copy it into their own
	 * field when they are built, so they keep whatever value it had at that moment.
	 */
	public static String TAG ="";
	private static Activity activity; 
	
	private static Context context;
	
	
	public static int getResId(String resName,String type){
		
		
		// Looks up a resource id by name and type in the app's own package; getIdentifier returns
		// 0 when no such resource exists.
		return context.getResources().getIdentifier(resName, type, context.getPackageName());
	}
	
	@Override
	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
		this.activity = activity;
	}

	@Override
	public void onApplicationInit(Context context) {
		this.context = context;
		TAG = "channel."+AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.d(TAG, "onApplicationInit");
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
		NSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		// onNewIntent receives no activity, so the one stored by onCreate is passed instead.
		NSdk.getInstance().onNewIntent(activity, intent);
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
		NSdk.getInstance().onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
		NSdk.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		NSdk.getInstance().onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
		NSdk.getInstance().onStop(activity);

	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		// After this, context stays null until onApplicationInit runs again.
		context=null;
		NSdk.getInstance().onDestroy(activity);
	}

}
