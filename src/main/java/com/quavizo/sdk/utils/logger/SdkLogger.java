package com.quavizo.sdk.utils.logger;

import android.util.Log;

/**
 * The channel SDK's logcat output.
 */
public class SdkLogger {
    /**
     * All channel SDK messages go out at debug level under this one tag.
     */
    private static final String TAG = "LehihiSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
