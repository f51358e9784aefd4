package com.just.agentweb;

/**
 * Stand-in for AgentWeb 2.x (not served by any registry): only what this app calls.
 * Forwards the host screen's lifecycle to the WebView.
 */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
