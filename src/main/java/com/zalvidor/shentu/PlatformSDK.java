/*
 * Every callback funnels into keep, which logs the call and then overwrites all seven fields under
 * the class lock; a reader therefore sees the values of the last callback that finished. onLogout
 * and onExit set success to false and the text fields to "". onExit then ends the process through
 * MainApplication.exitApp.
 */
package com.zalvidor.shentu;

import com.zalvidor.shentu.util.Tools;

/**
 * Hands QuickSDK's results to the game: the latest call and account are kept here, where the
 * game reads them.
 */
public class PlatformSDK {
	public static String lastCall;
	public static boolean success;
	public static String uid;
	public static String userName;
	public static String token;
	public static String productCode;
	public static String msg;

	public static void onQuickLogin(boolean success, String uid, String userName, String token, String productCode, String msg) {
		keep("onQuickLogin", success, uid, userName, token, productCode, msg);
	}

	public static void onQuickSwitchAccount(boolean success, String uid, String userName, String token, String productCode, String msg) {
		keep("onQuickSwitchAccount", success, uid, userName, token, productCode, msg);
	}

	public static void onLogout() {
		keep("onLogout", false, "", "", "", "", "");
	}

	public static void onExit() {
		keep("onExit", false, "", "", "", "", "");
		MainApplication.getInstance().exitApp();
	}

	/**
	 * Synchronized, so two callbacks on different threads cannot leave a mix of their fields.
	 */
	private static synchronized void keep(String call, boolean success, String uid, String userName, String token, String productCode, String msg) {
		// The token is left out of the log line, while the other fields are logged.
		Tools.log(call + " success=" + success + " uid=" + uid + " userName=" + userName + " productCode=" + productCode + " msg=" + msg);
		PlatformSDK.lastCall = call;
		PlatformSDK.success = success;
		PlatformSDK.uid = uid;
		PlatformSDK.userName = userName;
		PlatformSDK.token = token;
		PlatformSDK.productCode = productCode;
		PlatformSDK.msg = msg;
	}
}
