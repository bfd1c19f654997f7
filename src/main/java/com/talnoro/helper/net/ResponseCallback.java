package com.talnoro.helper.net;

/**
 * The outcome of one HttpClient request.
 */
public interface ResponseCallback<T> {
    /**
     * MainHandler calls at most one of these per reply, on its looper's thread.
     */
    void onSuccess(T data);

    void onFailure(String message);
}
