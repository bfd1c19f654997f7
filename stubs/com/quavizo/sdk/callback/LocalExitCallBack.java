// Stand-in for the Lehihi channel SDK's local exit callback: the game shows its own exit dialog.
package com.quavizo.sdk.callback;

public interface LocalExitCallBack {

    void onLocalExit();
}
