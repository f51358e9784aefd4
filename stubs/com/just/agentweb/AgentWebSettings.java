package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb 2.x (not served by any registry): only what this app calls.
 * The settings the builder applies to the WebView (setAgentWebSettings / setAgentWebWebSettings).
 */
public interface AgentWebSettings<T extends WebSettings> {

    /** Applies the settings to the given WebView and returns this. */
    AgentWebSettings toSetting(WebView webView);

    /** The WebSettings of the WebView given to toSetting, or null before that. */
    T getWebSettings();
}
