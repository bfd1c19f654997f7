// Stand-in for the Lehihi channel SDK's float window (a device UI, not rebuilt): it only logs
// whether the float is shown, hidden or destroyed.
package com.quavizo.sdk.ui;

import android.app.Activity;
import android.util.Log;

public class FloatWindowManager {

    private static final String TAG = "LehihiFloat";
    private static FloatWindowManager instance;

    public static synchronized FloatWindowManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public void showFloat() {
        setState("shown");
    }

    public void hideFloat() {
        setState("hidden");
    }

    public void destroyFloat() {
        setState("destroyed");
    }

    private void setState(String state) {
        Log.d(TAG, "float " + state);
    }
}
