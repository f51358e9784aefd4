package com.baidubce.auth;

/**
 * Stand-in for the Baidu BCE Android SDK (BOS/VOD, not served by any registry): only what this app calls.
 */
public interface BceCredentials {

    String getAccessKeyId();

    String getSecretKey();
}
