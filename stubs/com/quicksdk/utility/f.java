// Stand-in for QuickSDK's device helper: f.a(context).a() gives the device's id.
package com.quicksdk.utility;

import android.content.Context;
import android.provider.Settings;

public class f {

	private final Context context;

	private f(Context context) {
		this.context = context;
	}

	public static f a(Context context) {
		return new f(context);
	}

	public String a() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
