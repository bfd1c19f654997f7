// Stand-in for QuickSDK's Extend: hands channel functions to the channel's extend adapter and
// answers the channel type and extras from the config.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.utility.AppConfig;

public class Extend {

	private static Extend instance;

	public static synchronized Extend getInstance() {
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	public String callFunction(Activity activity, int fnCode) {
		return Adapters.extend(activity).callFunction(activity, fnCode);
	}

	public boolean isFunctionSupported(int fnCode) {
		return Adapters.extend(null).isFunctionSupported(fnCode);
	}

	public int getChannelType() {
		return AppConfig.getInstance().getChannelType();
	}

	public String getExtrasConfig(String key) {
		return AppConfig.getInstance().getConfigValue(key);
	}
}
