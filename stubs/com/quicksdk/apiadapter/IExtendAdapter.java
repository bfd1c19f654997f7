// Stand-in for QuickSDK's extend adapter interface, which a channel adapter implements.
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {

	String callFunction(Activity act, int fnCode);

	boolean isFunctionSupported(int fnCode);
}
