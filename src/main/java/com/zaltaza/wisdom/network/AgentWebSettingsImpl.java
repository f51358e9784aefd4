package com.zaltaza.wisdom.network;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWebSettings;

/**
 * WebView settings of the app's web pages: AgentWeb's defaults, with network images loaded and
 * file URLs kept from reaching other files or origins.
 */
public class AgentWebSettingsImpl extends AbsAgentWebSettings {

    @Override
    public AgentWebSettings toSetting(WebView webView) {
        super.toSetting(webView);
        WebSettings settings = getWebSettings();
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setNeedInitialFocus(true);
        return this;
    }
}
