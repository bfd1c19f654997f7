package com.talnoro.helper.net;

/**
 * The status code and body text of one response.
 */
public class HttpResponse {
    public final int statusCode;
    /**
     * UrlConnector gives "" rather than null when there is no body.
     */
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
