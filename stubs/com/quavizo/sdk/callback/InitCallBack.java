// Stand-in for the Lehihi channel SDK's init callback.
package com.quavizo.sdk.callback;

public interface InitCallBack {

    void onInitSuccess();

    void onInitFailure(String msg);
}
