/*
 * Builds signed, encrypted POST requests for the SDK's login call and keeps the session
 * credentials in a lazily created singleton. login fills a TreeMap of request fields and stores
 * the username and password on the instance and in SessionStore. It then passes them to post as
 * the encryption key and as the text appended before signing. post calls buildSignedData, which
 * stamps the time, signs the key-ordered values and encrypts the query string, then sends the
 * result as the single form field "data" through OkHttpUtils.
 */
package com.quavizo.sdk.net;

import android.text.TextUtils;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.quavizo.sdk.ApiUrls;
import com.quavizo.sdk.callback.DataCallBack;
import com.quavizo.sdk.model.SessionStore;
import com.quavizo.sdk.utils.Base64Encoder;
import com.quavizo.sdk.utils.SignHelper;
import com.quavizo.sdk.utils.crypto.EncryptUtil;
import com.quavizo.sdk.utils.logger.SdkLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SignedRequester {
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile SignedRequester instance = null;

    public String userId;
    public String token;

    private SignedRequester() {
    }

    public static SignedRequester getInstance() {
        if (instance == null) {
            synchronized (SignedRequester.class) {
                if (instance == null) {
                    instance = new SignedRequester();
                }
            }
        }
        return instance;
    }


    /**
     * The TreeMap keeps keys sorted, which fixes the order used by both the signature and the
     * query string. appkey is added only when it is non-empty. username doubles as the userId that
     * keys the encryption, and psw as the token appended to the signed text.
     */
    public void login(String ptgid, String pf, int pid, String appkey, String username, String psw, StringCallback httpCallback) {
        Map<String, String> map = new TreeMap<>();
        map.put("client_type", "android");
        map.put("pf", pf);
        map.put("pid", String.valueOf(pid));
        map.put("tgid", ptgid);
        if (!TextUtils.isEmpty(appkey)) {
            map.put("appkey", appkey);
        }

        this.userId = username;
        this.token = psw;
        SessionStore.getInstance().saveUserId(username);
        SessionStore.getInstance().saveToken(psw);
        post(ApiUrls.LOGIN_PATH, map, username, psw, httpCallback, null);
    }


    // Adds a timestamp, signs the values plus the token, then encrypts the query string keyed by userId.
    private String buildSignedData(Map<String, String> params, String userId, String token) {
        if (params != null) {
            // Seconds rather than milliseconds, so 12345678 ms becomes 12345. A null map skips
            // this step and then fails in concatValues.
            params.put("time", String.valueOf(System.currentTimeMillis() / 1000L));
        }
        // Example: client_type=android, pid=7 and time=100 concatenate in key order to
        // "android7100", and the token is appended after that.
        String sb = concatValues(params) + token;

        String sign = SignHelper.sign(sb);

        String queryString = toQueryString(params) + "&sign=" + sign;
        queryString = Base64Encoder.encode(EncryptUtil.encrypt(userId, queryString).getBytes());
        return queryString;
    }


    private void post(String path, Map<String, String> params, String userId, String token, final StringCallback httpCallback, DataCallBack dataCallBack) {
        PostRequest okHttpRequest = OkHttpUtils.post(ApiUrls.BASE_URL + path);

        String queryString = buildSignedData(params, userId, token);
        Map<String, String> encryptRequest = new TreeMap<>();
        encryptRequest.put("data", queryString);
        if (dataCallBack != null) {
            dataCallBack.onData(queryString);
        }
        SdkLogger.log("after encrypt:" + queryString);

        okHttpRequest.params(encryptRequest);
        okHttpRequest.connTimeOut(20000L).readTimeOut(20000L).writeTimeOut(600000L).execute(httpCallback);
    }

    private String toQueryString(Map<String, String> params) {
        String signData = "";

        for (String key : params.keySet()) {
            signData += key + "="
                    + params.get(key) + "&";
        }

        // Strips the trailing '&'. This needs at least one entry, which buildSignedData provides
        // by always adding time.
        return signData.substring(0, signData.length() - 1);
    }

    private String concatValues(Map<String, String> params) {
        String source = "";
        for (Iterator<String> it = params.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            source += params.get(key);
        }

        return source;
    }

}
