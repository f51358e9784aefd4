package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Stand-in for AgentWeb 2.x (not served by any registry): only what this app calls.
 */
public interface WebCreator {

    /** The WebView AgentWeb displays. */
    WebView get();

    /** The frame holding the WebView and the progress indicator, added to the given parent. */
    FrameLayout getGroup();
}
