package com.baidubce.auth;

/**
 * Stand-in for the Baidu BCE Android SDK (BOS/VOD, not served by any registry): only what this app calls.
 * Access key pair; kept with the configuration, not used to sign requests by this stand-in.
 */
public class DefaultBceCredentials implements BceCredentials {

    private final String accessKeyId;
    private final String secretKey;

    public DefaultBceCredentials(String accessKeyId, String secretKey) {
        if (accessKeyId == null) {
            throw new NullPointerException("accessKeyId should not be null.");
        }
        if (secretKey == null) {
            throw new NullPointerException("secretKey should not be null.");
        }
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }

    @Override
    public String getAccessKeyId() {
        return accessKeyId;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }
}
