// Stand-in for NSdk's platform base: what a platform such as LHHNsdk implements, and the NSdk,
// state and log it works with.
package com.sy.nsdk.base;

import android.app.Activity;
import android.util.Log;

import com.sy.nsdk.NSdk;
import com.sy.nsdk.SDKState;
import com.sy.nsdk.bean.NSPayInfo;

import java.util.Map;
import java.util.UUID;

public abstract class PlatformBase {

	public NSdk nsdk;
	public SDKState state;
	protected final Logger log = new Logger("NSdk." + getClass().getSimpleName());

	public abstract void init(Activity activity, Map<String, String> params);

	public abstract void login(Activity activity);

	public abstract void logout(Activity activity);

	public abstract void exit(Activity activity);

	public abstract ExtComponent getNSExtComponent();

	protected abstract void startPay(Activity activity, NSPayInfo payInfo, String extendsInfo, String nonst);

	public void pay(Activity activity, NSPayInfo payInfo) {
		startPay(activity, payInfo, payInfo.privateField, UUID.randomUUID().toString().replace("-", ""));
	}

	/**
	 * Logs the player out and reports the switch (60) to NSdk.
	 */
	public void accountSwitch(Activity activity) {
		logout(activity);
		state = SDKState.Inited;
		nsdk.onAccountSwitchCallBack(60, "logout");
	}

	public static class Logger {
		private final String tag;

		Logger(String tag) {
			this.tag = tag;
		}

		public void info(String msg) {
			Log.i(tag, msg);
		}

		public void error(String msg) {
			Log.e(tag, msg);
		}
	}
}
