package com.baidubce;

/**
 * Stand-in for the Baidu BCE Android SDK (BOS/VOD, not served by any registry): only what this app calls.
 * The request could not be sent or its answer could not be read (also thrown by callers to cancel).
 */
public class BceClientException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BceClientException(String message) {
        super(message);
    }

    public BceClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
