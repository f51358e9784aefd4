package com.just.agentweb;

import android.os.Build;
import android.webkit.CookieManager;

/**
 * Stand-in for AgentWeb 2.x (not served by any registry): only what this app calls.
 */
public class AgentWebConfig {

    /** Removes the session cookies (those without an expiry date) of all WebViews. */
    public static void removeSessionCookies() {
        CookieManager manager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            manager.removeSessionCookies(null);
            manager.flush();
        } else {
            manager.removeSessionCookie();
        }
    }
}
