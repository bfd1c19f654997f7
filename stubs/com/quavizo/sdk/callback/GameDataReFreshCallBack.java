// Stand-in for the Lehihi channel SDK's callback for a role report.
package com.quavizo.sdk.callback;

public interface GameDataReFreshCallBack {

    void reFreshOk();

    void reFreshFailure(String msg);
}
