// Stand-in for the Lehihi channel SDK's pay callback.
package com.quavizo.sdk.callback;

public interface PayCallBack {

    void onPaySuccess(String msg);

    void onPayFailure(String msg);

    void onPayCancel();
}
