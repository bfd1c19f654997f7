/*
 * Makes one blocking HttpURLConnection call for a HttpRequest and returns its status code and its
 * body as UTF-8 text. The connection is disconnected in finally, even when a step throws.
 */
package com.talnoro.helper;

import com.talnoro.helper.net.HttpRequest;
import com.talnoro.helper.net.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Makes the HTTP(S) call a HttpRequest describes: its method, url, form params and timeouts.
 */
public class UrlConnector {
    private final HttpRequest request;

    public UrlConnector(HttpRequest request) {
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // The method is uppercased because HttpURLConnection accepts only uppercase method
            // names: "post" is sent as "POST".
            connection.setRequestMethod(request.method.toUpperCase(Locale.US));
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            // Only requests other than GET with params get a form body; a GET sends no params
            // unless its url already carries them.
            if (!"GET".equalsIgnoreCase(request.method) && request.params != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(request.params.toString().getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int statusCode = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, since getInputStream
            // throws for them. That stream can be null, and then the body is "".
            InputStream in = statusCode < HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                // Copies the response in 4096-byte chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new HttpResponse(statusCode, body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
