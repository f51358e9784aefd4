package com.baidubce.services.bos;

import com.baidubce.BceClientConfiguration;
import com.baidubce.auth.BceCredentials;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 */
public class BosClientConfiguration extends BceClientConfiguration {

    @Override
    public BosClientConfiguration withEndpoint(String endpoint) {
        setEndpoint(endpoint);
        return this;
    }

    @Override
    public BosClientConfiguration withCredentials(BceCredentials credentials) {
        setCredentials(credentials);
        return this;
    }
}
