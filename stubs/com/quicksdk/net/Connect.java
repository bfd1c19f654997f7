// Stand-in for QuickSDK's sign-in check (a sign-in service, not rebuilt): it accepts the user the
// channel adapter signed in and answers the notifier it is given.
package com.quicksdk.net;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class Connect {

	private static final String TAG = "QuickSDK.Connect";
	private static Connect instance;

	public static synchronized Connect getInstance() {
		if (instance == null) {
			instance = new Connect();
		}
		return instance;
	}

	public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
		Log.d(TAG, "login accepted: " + userInfo.getUID());
		if (notifier != null) {
			notifier.onSuccess(userInfo);
		}
	}

	public void login(Activity activity, UserInfo userInfo, SwitchAccountNotifier notifier) {
		Log.d(TAG, "switch account accepted: " + userInfo.getUID());
		if (notifier != null) {
			notifier.onSuccess(userInfo);
		}
	}
}
