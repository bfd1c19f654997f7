/*
 * Holds parameters in a LinkedHashMap, so toString lists them in insertion order, form-encoded
 * with & between pairs.
 */
package com.talnoro.helper.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, in the order they were put; toString gives them form-encoded.
 */
public class RequestParams {
    final Map<String, String> values;

    public RequestParams(Builder builder) {
        // Copies the builder's map, so later puts on the builder leave this object unchanged.
        this.values = new LinkedHashMap<>(builder.values);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> value : values.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are both form-encoded: key "a b" with value "x&y" gives
                // "a+b=x%26y".
                sb.append(URLEncoder.encode(value.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static class Builder {
        final Map<String, String> values = new LinkedHashMap<>();
    }
}
