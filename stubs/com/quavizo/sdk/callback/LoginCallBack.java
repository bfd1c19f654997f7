// Stand-in for the Lehihi channel SDK's login callback.
package com.quavizo.sdk.callback;

public interface LoginCallBack {

    void onLoginSuccess(String uid, String username, String token);

    void onLoginFailure(String msg);

    void onLoginCancel();
}
