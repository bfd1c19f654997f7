// Stand-in for QuickSDK's adapter loader: finds the channel adapters by the channel name in the
// config and gives the channel its onApplicationInit once, before the first adapter call.
package com.quicksdk;

import android.content.Context;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.utility.AppConfig;

final class Adapters {

	private static boolean applicationInited = false;

	private Adapters() {
	}

	static IActivityAdapter activity(Context context) {
		return (IActivityAdapter) get("ActivityAdapter", context);
	}

	static ISdkAdapter sdk(Context context) {
		return (ISdkAdapter) get("SdkAdapter", context);
	}

	static IUserAdapter user(Context context) {
		return (IUserAdapter) get("UserAdapter", context);
	}

	static IPayAdapter pay(Context context) {
		return (IPayAdapter) get("PayAdapter", context);
	}

	static IExtendAdapter extend(Context context) {
		return (IExtendAdapter) get("ExtendAdapter", context);
	}

	private static synchronized Object get(String adapter, Context context) {
		String channel = "com.quicksdk.apiadapter." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name") + ".";
		try {
			if (!applicationInited) {
				applicationInited = true;
				((IActivityAdapter) instance(channel + "ActivityAdapter"))
						.onApplicationInit(context == null ? null : context.getApplicationContext());
			}
			return instance(channel + adapter);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no channel adapter " + channel + adapter, e);
		}
	}

	private static Object instance(String className) throws ReflectiveOperationException {
		return Class.forName(className).getMethod("getInstance").invoke(null);
	}
}
