// Stand-in for the Lehihi channel SDK's exit callback, for the SDK's own exit dialog.
package com.quavizo.sdk.callback;

public interface ExitCallBack {

    void onExit();

    void onContinueGame();

    void onCancel();
}
