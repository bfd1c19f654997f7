/*
 * Process-wide client that turns a POST call into an HttpRequest and runs it as a RequestTask on a
 * cached thread pool. Results come back either directly on the worker thread or, in async mode, as
 * Reply messages sent to a handler on the main looper. notifyFailure and RequestTask both follow
 * that split.
 */
package com.talnoro.helper.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClient {

    private static volatile HttpClient instance;
    /**
     * Bound to the main looper, so queued Reply messages are handled on the main thread.
     */
    Handler handler = new MainHandler(this,
            Looper.getMainLooper());
    private ExecutorService executor = Executors.newCachedThreadPool();

    private HttpClient() {

    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock once the instance
     * exists.
     */
    public static HttpClient getInstance() {
        if (null == instance) {
            synchronized (HttpClient.class) {
                if (null == instance) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public final <T> void post(boolean async, boolean cache, String url, String params, ResponseCallback<T> callback) {

        HttpRequest request = new HttpRequest();
        request.method = "post";
        request.url = url;

        RequestParams.Builder builder = new RequestParams.Builder();

        // params must be key=value pairs joined by &. For example, a=1&b=2 puts a with 1 and b
        // with 2 into the builder.
        String[] strings = params.split("&");
        int length = strings.length;

        String[] keyValue;

        for (int i = 0; i < length; i++) {

            String key;
            String value;

            keyValue = strings[i].split("=");

            key = keyValue[0];
            value = keyValue[1];

            builder.values.put(key, value);
        }

        request.params = new RequestParams(builder);

        executor.execute(new RequestTask(this, request, async, callback));
    }

    /**
     * In async mode the failure is wrapped in a Reply and queued for the main thread. Otherwise
     * onFailure runs on the calling thread, which for RequestTask is a pool thread.
     */
    final <T> void notifyFailure(boolean async, ResponseCallback<T> callback, String message) {
        if (async) {
            Reply reply = new Reply();
            reply.success = false;
            reply.callback = (ResponseCallback) callback;
            reply.message = message;
            Message msg = Message.obtain();
            msg.obj = reply;
            handler.sendMessage(msg);
        } else {
            callback.onFailure(message);
        }
    }

    static final class Reply {
        boolean success;
        ResponseCallback<Object> callback;
        Object data;
        String message;
    }

}
