package com.baidubce.model;

/**
 * Stand-in for the Baidu BCE Android SDK (BOS/VOD, not served by any registry): only what this app calls.
 * Base of all requests.
 */
public abstract class AbstractBceRequest {
}
