// Stand-in for QuickSDK's sdk adapter interface, which a channel adapter implements.
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {

	void checkUpdate(Activity activity);

	String getChannelSdkVersion();

	String getSdkSubVersion();

	void init(Activity activity);

	boolean isShowExitDialog();

	void exit(Activity activity);
}
