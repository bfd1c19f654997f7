/*
 * Holds one process-wide user id and token, and each save overwrites the previous value.
 * SignedRequesterTest expects a login to leave the account here as the user id and its password as
 * the token.
 */
package com.quavizo.sdk.model;

/**
 * Keeps the session of the account that signed in last.
 */
public class SessionStore {
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance; only the first caller to win the lock creates it.
     */
    private static volatile SessionStore instance = null;

    private String userId;
    private String token;

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        if (instance == null) {
            synchronized (SessionStore.class) {
                if (instance == null) {
                    instance = new SessionStore();
                }
            }
        }
        return instance;
    }

    public void saveUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void saveToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
