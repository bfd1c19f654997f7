// Stand-in for QuickSDK's Sdk: hands the game's lifecycle, init and exit calls to the channel
// adapters, and registers the plugins named in the config.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.utility.AppConfig;

public class Sdk {

	private static final String TAG = "QuickSDK";
	private static Sdk instance;
	private boolean pluginsRegistered = false;

	public static synchronized Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		ISdkAdapter adapter = Adapters.sdk(activity);
		AppConfig.getInstance().setInitValues(productCode, adapter.getChannelSdkVersion());
		registerPlugins();
		adapter.init(activity);
	}

	private synchronized void registerPlugins() {
		if (pluginsRegistered) {
			return;
		}
		pluginsRegistered = true;
		String plugins = AppConfig.getInstance().getConfigValue("plugins");
		for (String plugin : (plugins == null ? "" : plugins).split(",")) {
			if (plugin.trim().length() == 0) {
				continue;
			}
			try {
				((IPluginInit) Class.forName(plugin.trim()).newInstance()).registerPlugins(PluginManager.getInstance());
			} catch (Exception e) {
				Log.e(TAG, "plugin " + plugin + " can not be registered", e);
			}
		}
	}

	public void exit(Activity activity) {
		Adapters.sdk(activity).exit(activity);
	}

	public void onCreate(Activity activity) {
		Adapters.activity(activity).onCreate(activity);
	}

	public void onStart(Activity activity) {
		Adapters.activity(activity).onStart(activity);
	}

	public void onRestart(Activity activity) {
		Adapters.activity(activity).onRestart(activity);
	}

	public void onResume(Activity activity) {
		Adapters.activity(activity).onResume(activity);
	}

	public void onPause(Activity activity) {
		Adapters.activity(activity).onPause(activity);
	}

	public void onStop(Activity activity) {
		Adapters.activity(activity).onStop(activity);
	}

	public void onDestroy(Activity activity) {
		Adapters.activity(activity).onDestroy(activity);
	}

	public void onNewIntent(Intent intent) {
		Adapters.activity(null).onNewIntent(intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Adapters.activity(activity).onActivityResult(activity, requestCode, resultCode, data);
	}
}
