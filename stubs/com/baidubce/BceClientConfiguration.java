package com.baidubce;

import com.baidubce.auth.BceCredentials;

/**
 * Stand-in for the Baidu BCE Android SDK (BOS/VOD, not served by any registry): only what this app calls.
 * Endpoint and credentials of a client. Without an endpoint the client uses the system property
 * "bce.endpoint", else its service's public default.
 */
public class BceClientConfiguration {

    private String endpoint;
    private BceCredentials credentials;
    private int connectionTimeoutInMillis = 30 * 1000;
    private int socketTimeoutInMillis = 60 * 1000;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public BceClientConfiguration withEndpoint(String endpoint) {
        setEndpoint(endpoint);
        return this;
    }

    public BceCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(BceCredentials credentials) {
        this.credentials = credentials;
    }

    public BceClientConfiguration withCredentials(BceCredentials credentials) {
        setCredentials(credentials);
        return this;
    }

    public int getConnectionTimeoutInMillis() {
        return connectionTimeoutInMillis;
    }

    public void setConnectionTimeoutInMillis(int connectionTimeoutInMillis) {
        this.connectionTimeoutInMillis = connectionTimeoutInMillis;
    }

    public int getSocketTimeoutInMillis() {
        return socketTimeoutInMillis;
    }

    public void setSocketTimeoutInMillis(int socketTimeoutInMillis) {
        this.socketTimeoutInMillis = socketTimeoutInMillis;
    }
}
