/*
 * Runs on the given looper and turns each message, whose obj must be a HttpClient.Reply, into
 * exactly one callback: onSuccess with its data or onFailure with its message. A reply with no
 * callback is dropped.
 */
package com.talnoro.helper.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a HttpClient.Reply to its callback on the looper's thread.
 */
final class MainHandler extends Handler {

    MainHandler(HttpClient client, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        HttpClient.Reply reply = (HttpClient.Reply) msg.obj;
        if (reply.callback == null) {
            return;
        }
        if (reply.success) {
            reply.callback.onSuccess(reply.data);
        } else {
            reply.callback.onFailure(reply.message);
        }
    }
}
