package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for lzyzsd JsBridge 1.0.x (not served by any registry): only what this app calls.
 * Tells the BridgeWebView when a page starts (messages are queued) and when it has finished
 * (the page-side bridge is injected and queued messages are delivered).
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webView != null) {
            webView.onBridgePageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            webView.onBridgePageFinished();
        }
    }
}
