package com.just.agentweb;

import android.webkit.WebView;

/**
 * Stand-in for AgentWeb 2.x (not served by any registry): only what this app calls.
 * Holds the callbacks the builder was given; AgentWeb's WebChromeClient reports to them.
 */
public class ChromeClientCallbackManager {

    private ReceivedTitleCallback mReceivedTitleCallback;

    public ReceivedTitleCallback getReceivedTitleCallback() {
        return mReceivedTitleCallback;
    }

    public ChromeClientCallbackManager setReceivedTitleCallback(ReceivedTitleCallback callback) {
        mReceivedTitleCallback = callback;
        return this;
    }

    /** Called with each page title the WebView receives. */
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
