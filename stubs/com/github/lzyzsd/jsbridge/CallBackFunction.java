package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for lzyzsd JsBridge 1.0.x (not served by any registry): only what this app calls.
 * Receives the answer to a message (from the page for callHandler/send, to the page for a handler).
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
