/*
 * Runs one HTTP request on a pool thread and reduces the response to an EsResponseResult or a
 * failure message. It checks the URL scheme, folds GET parameters into the query string, fills
 * default timeouts and executes through UrlConnector. It then requires a 2xx code, a JSON body
 * with status and data, and status equal to true before decoding data. Failures go through the
 * owner's notifyFailure, and success is delivered with the same async or direct split.
 */
package com.talnoro.helper.net;

import android.os.Message;
import android.text.TextUtils;

import com.talnoro.helper.ObtainFileHelper;
import com.talnoro.helper.UrlConnector;
import com.talnoro.helper.entity.EsResponseResult;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestTask implements Runnable {

    private final boolean async;
    private final ResponseCallback callback;
    private final HttpRequest request;
    private HttpClient owner;

    RequestTask(HttpClient owner, HttpRequest request, boolean async, ResponseCallback callback) {
        this.owner = owner;
        this.request = request;
        this.async = async;
        this.callback = callback;

    }

    @Override
    public final void run() {
        // check params
        try {
            if (TextUtils.isEmpty(request.url)) {
                throw new IllegalArgumentException("url can not be empty.");
            }
            boolean checkUrl = false;
            if (request.url.regionMatches(true, 0, "http:", 0, 5)) {
                request.https = false;
                checkUrl = true;
            } else if (request.url.regionMatches(true, 0, "https:", 0, 6)) {
                request.https = true;
                checkUrl = true;
            }
            if (!checkUrl) {
                throw new IllegalArgumentException("IllegalArgumentException url:" + request.url);
            }
            // Only GET requests carry parameters in the URL, so post requests keep them in
            // request.params. The separator is & when the URL already holds a ?, and ? otherwise.
            if (request.method.equalsIgnoreCase("GET") && null != request.params && request.params.values.size() > 0) {
                if (request.url.contains("?")) {
                    request.url += "&";
                } else {
                    request.url += "?";
                }
                request.url += request.params.toString();
            }

            // Zero or negative timeouts are each replaced by 5000, so an unset field never reaches
            // UrlConnector.
            if (request.connectTimeout <= 0) {
                request.connectTimeout = 5000;  // default time out
            }

            if (request.readTimeout <= 0) {
                request.readTimeout = 5000;     // default time out
            }

            UrlConnector connector = new UrlConnector(request);
            HttpResponse resp = connector.execute();

            // basic check
            // check response code
            if (null == resp) {
                // a missing response is not reported
            } else if (!(resp.statusCode >= HttpURLConnection.HTTP_OK && resp.statusCode < HttpURLConnection.HTTP_MULT_CHOICE)) {
                // Any code from 200 through 299 counts as success, because HTTP_MULT_CHOICE is 300
                // and serves as the exclusive upper bound.
                owner.notifyFailure(async, callback, "response code != 200,please check url or network");
            } else {
                JSONObject json = null;
                try {
                    // A body that is not a JSON object leaves json null, which is reported below
                    // together with the raw body.
                    json = new JSONObject(resp.getBody());
                } catch (JSONException ignored) {
                }

                // check json status
                if (null == json) {
                    owner.notifyFailure(async, callback, "resp.onFailed msg===" + resp.getBody());
                } else {
                    String status = null;
                    String data = null;
                    try {
                        // getString throws on a missing key. A missing status therefore leaves
                        // both values null, while a missing data leaves only data null, and the
                        // checks below tell these cases apart.
                        status = json.getString("status");
                        data = json.getString("data");
                    } catch (Exception e) {
                    }

                    if (null == status) {
                        owner.notifyFailure(async, callback, "resp json str no contain status,json===" + json.toString());
                    } else if (null == data) {
                        owner.notifyFailure(async, callback, "resp json str no contain data,json===" + json.toString());
                    } else {
                        // Only the exact lowercase string true counts, and anything else is
                        // reported as a failure with the whole JSON.
                        if (status.equals("true")) {
                            // parse data
                            try {
                                // Any exception from parseData skips delivery and is turned into a
                                // parse-data failure by the matching catch.
                                String dataStr = ObtainFileHelper.parseData(data);

                                EsResponseResult result = new EsResponseResult();
                                try {
                                    JSONObject dataJson = new JSONObject(dataStr);

                                    // Each flag is set only when its key exists, and it is true
                                    // only for the exact string true. A dataStr that is not JSON
                                    // is swallowed here, and the result is still delivered as a
                                    // success with whatever was set.
                                    if (dataJson.has("open")) {
                                        if (dataJson.getString("open").equals("true")) {
                                            result.setOpen(true);
                                        } else {
                                            result.setOpen(false);
                                        }

                                    }
                                    if (dataJson.has("status")) {
                                        if (dataJson.getString("status").equals("true")) {
                                            result.setStatus(true);
                                        } else {
                                            result.setStatus(false);
                                        }

                                    }
                                } catch (Exception e) {

                                }


                                // With async the Reply is queued to the owner's main-looper
                                // handler. Otherwise onSuccess runs right here on the pool thread.
                                if (async) {
                                    HttpClient.Reply reply = new HttpClient.Reply();
                                    reply.success = true;
                                    reply.callback = callback;
                                    reply.data = result;

                                    Message msg = Message.obtain();
                                    msg.obj = reply;
                                    owner.handler.sendMessage(msg);
                                } else {
                                    callback.onSuccess(result);
                                }
                            } catch (Exception e) {
                                owner.notifyFailure(async, callback, "resp json str parse data failed,Exception===" + e.getMessage());
                            }
                        } else {
                            owner.notifyFailure(async, callback, "resp json str status=false,json===" + json.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches the IllegalArgumentException from the URL checks as well as anything thrown
            // by UrlConnector, and reports both with the exception message.
            owner.notifyFailure(async, callback, "please check url or network,Exception===" + e.getMessage());
        }
    }
}
