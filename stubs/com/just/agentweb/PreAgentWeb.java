package com.just.agentweb;

/**
 * Stand-in for AgentWeb 2.x (not served by any registry): only what this app calls.
 * Returned by createAgentWeb(): ready() finishes the set-up, go(url) loads the page.
 */
public class PreAgentWeb {

    private final AgentWeb mAgentWeb;
    private boolean mReady;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!mReady) {
            mAgentWeb.ready();
            mReady = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        return mAgentWeb.go(url);
    }
}
