// Stand-in for the Lehihi channel SDK's relogin callback, fired by the channel's switch-account button.
package com.quavizo.sdk.callback;

public interface ReLoginCallBack {

    void onReLogin();
}
