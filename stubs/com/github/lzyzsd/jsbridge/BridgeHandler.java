package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for lzyzsd JsBridge 1.0.x (not served by any registry): only what this app calls.
 * Handles a message the page sent; function sends the answer back to the page.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
