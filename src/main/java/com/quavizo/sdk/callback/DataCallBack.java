package com.quavizo.sdk.callback;

/**
 * Receives the encrypted data of a request before it is posted.
 */
public interface DataCallBack {
    /**
     * data is the encrypted text, exactly as it will be sent.
     */
    void onData(String data);
}
