package com.zalvidor.shentu;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.quicksdk.apiadapter.synsdk.ChannelApplication;
import com.zalvidor.shentu.util.Tools;

/**
 * The game's application; it extends the channel's, so the channel's application runs too.
 */
public class MainApplication extends ChannelApplication {
	private static MainApplication instance;

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		// instance is set only after the channel's onCreate, so code run from there sees
		// getInstance() return null.
		super.onCreate();
		instance = this;
	}

	/**
	 * Ends the app's process.
	 */
	public void exitApp() {
		Tools.log("exit app");
		// The process ends here, and nothing after this call runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * A string meta-data value of the manifest's application, or defaultValue when it has none.
	 */
	public String getAppMetaDataString(String key, String defaultValue) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				// A key whose value is null or not a string also gives defaultValue.
				return info.metaData.getString(key, defaultValue);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Tools.log("no meta-data: " + e.getMessage());
		}
		return defaultValue;
	}
}
