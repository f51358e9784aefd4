package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for lzyzsd JsBridge 1.0.x (not served by any registry): only what this app calls.
 * Handler for page messages no registered handler takes: it answers with a fixed acknowledgement.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
