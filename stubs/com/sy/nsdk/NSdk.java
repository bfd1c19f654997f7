// Stand-in for the NSdk core: creates the platform named in assets/nsdk.properties, hands it the
// game's calls and hands each of its results to the listener given for it.
package com.sy.nsdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sy.nsdk.base.PlatformBase;
import com.sy.nsdk.base.PlatformLifecycle;
import com.sy.nsdk.bean.NSAppInfo;
import com.sy.nsdk.bean.NSLoginResult;
import com.sy.nsdk.bean.NSPayInfo;
import com.sy.nsdk.bean.NSRoleInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class NSdk {

	private static final String TAG = "NSdk";
	private static NSdk instance;
	private final Properties config = new Properties();
	private final PlatformBase platform;
	private NSdkListener<String> initListener;
	private NSdkListener<NSLoginResult> loginListener;
	private NSdkListener<String> payListener;
	private NSdkListener<Void> exitListener;
	private NSdkListener<String> accountSwitchListener;

	private NSdk() {
		try {
			InputStream in = NSdk.class.getClassLoader().getResourceAsStream("assets/nsdk.properties");
			config.load(new InputStreamReader(in, "UTF-8"));
			in.close();
			platform = (PlatformBase) Class.forName(config.getProperty("platform")).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("no NSdk platform in assets/nsdk.properties", e);
		}
		platform.nsdk = this;
		platform.state = SDKState.Default;
	}

	public static synchronized NSdk getInstance() {
		if (instance == null) {
			instance = new NSdk();
		}
		return instance;
	}

	public String getChannel() {
		return config.getProperty("channel");
	}

	public String getExt(Activity activity) {
		return config.getProperty("ext");
	}

	public void init(Activity activity, NSAppInfo appInfo, NSdkListener<String> listener) {
		initListener = listener;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appInfo.appId);
		params.put("appkey", appInfo.appKey);
		platform.init(activity, params);
	}

	public void login(Activity activity, NSdkListener<NSLoginResult> listener) {
		loginListener = listener;
		platform.login(activity);
	}

	public void pay(Activity activity, NSPayInfo payInfo, NSdkListener<String> listener) {
		payListener = listener;
		platform.pay(activity, payInfo);
	}

	public void exit(Activity activity, NSdkListener<Void> listener) {
		exitListener = listener;
		platform.exit(activity);
	}

	public void accountSwitch(Activity activity) {
		platform.accountSwitch(activity);
	}

	public void setAccountSwitchListener(NSdkListener<String> listener) {
		accountSwitchListener = listener;
	}

	public void submitGameInfo(Activity activity, NSRoleInfo roleInfo) {
		platform.getNSExtComponent().submitLoginGameRole(activity, roleInfo);
	}

	public void onInitCallback(int code, String msg, SDKState state) {
		Log.d(TAG, "init " + code + " " + msg);
		platform.state = state;
		if (initListener != null) {
			initListener.callback(code, msg);
		}
	}

	public void onLoginCallback(int code, NSLoginResult result, SDKState state) {
		Log.d(TAG, "login " + code + " " + result.msg);
		platform.state = state;
		if (loginListener != null) {
			loginListener.callback(code, result);
		}
	}

	public void onPayCallback(int code, String msg) {
		Log.d(TAG, "pay " + code + " " + msg);
		if (payListener != null) {
			payListener.callback(code, msg);
		}
	}

	public void onExitCallBack(int code, Object obj) {
		Log.d(TAG, "exit " + code);
		if (exitListener != null) {
			exitListener.callback(code, null);
		}
	}

	public void onAccountSwitchCallBack(int code, String msg) {
		Log.d(TAG, "account switch " + code + " " + msg);
		if (accountSwitchListener != null) {
			accountSwitchListener.callback(code, msg);
		}
	}

	private PlatformLifecycle lifecycle() {
		return platform instanceof PlatformLifecycle ? (PlatformLifecycle) platform : null;
	}

	public void onResume(Activity activity) {
		if (lifecycle() != null) {
			lifecycle().onResume(activity);
		}
	}

	public void onPause(Activity activity) {
		if (lifecycle() != null) {
			lifecycle().onPause(activity);
		}
	}

	public void onRestart(Activity activity) {
		if (lifecycle() != null) {
			lifecycle().onRestart(activity);
		}
	}

	public void onStop(Activity activity) {
		if (lifecycle() != null) {
			lifecycle().onStop(activity);
		}
	}

	public void onDestroy(Activity activity) {
		if (lifecycle() != null) {
			lifecycle().onDestroy(activity);
		}
	}

	public void onNewIntent(Activity activity, Intent intent) {
		if (lifecycle() != null) {
			lifecycle().onNewIntent(activity, intent);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (lifecycle() != null) {
			lifecycle().onActivityResult(activity, requestCode, resultCode, data);
		}
	}
}
