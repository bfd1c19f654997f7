// Replacement for okhttputils' string callback (not served): the response body, or the error, on
// the main thread.
package com.lzy.okhttputils.callback;

public abstract class StringCallback {

    public abstract void onSuccess(String body);

    public abstract void onError(String msg);
}
