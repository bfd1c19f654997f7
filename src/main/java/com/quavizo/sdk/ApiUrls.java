package com.quavizo.sdk;

/**
 * Where the channel's requests go. The shipped BASE_URL points at this machine, where the
 * stand-in login server listens.
 */
public class ApiUrls {
    /**
     * Not final, because tests point it at an unreachable address and then restore it.
     */
    public static String BASE_URL = "http://127.0.0.1:38765/";
    public static final String LOGIN_PATH = "api/login";
}
