// Replacement for okhttputils' POST request (not served): a form POST that OkHttp sends off the
// main thread, with its answer handed to the callback on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {

    private final OkHttpClient client;
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private long connTimeOut = 10000L;
    private long readTimeOut = 10000L;
    private long writeTimeOut = 10000L;

    public PostRequest(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public PostRequest params(Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return this;
    }

    public PostRequest connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public PostRequest readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public PostRequest writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    public void execute(final StringCallback callback) {
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(connTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .build();
        final Handler main = new Handler(Looper.getMainLooper());
        timed.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                response.close();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callback.onSuccess(body);
                        } else {
                            callback.onError("HTTP " + code + " " + body);
                        }
                    }
                });
            }
        });
    }
}
