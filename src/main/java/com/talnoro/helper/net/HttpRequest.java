package com.talnoro.helper.net;

/**
 * One request for UrlConnector; RequestTask fills in https and the default timeouts.
 */
public class HttpRequest {
    public String method;
    public String url;
    public RequestParams params;
    public boolean https;
    /**
     * Both are in milliseconds, and HttpURLConnection treats 0 as no limit.
     */
    public int connectTimeout;
    public int readTimeout;
}
