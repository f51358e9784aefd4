/*
 * Shows a web page inside the fragment. managerArguments reads the URL from the arguments, and
 * initView builds a JS-bridge WebView, wraps it in AgentWeb inside ll_container and loads the URL.
 * The fragment's pause, resume and destroy callbacks are passed on to AgentWeb's web lifecycle.
 */
package com.zaltaza.wisdom.message.fragment;

import android.support.v4.content.ContextCompat;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.network.AgentWebSettingsImpl;
import com.just.agentweb.AgentWeb;
import com.wbl.wisdom.R;

public class OAMessageFragment extends BaseCommonFragment {

    @BindView(R.id.ll_container)
    LinearLayout mLinearLayout;
    protected AgentWeb agentWeb;
    private String url;

    private BridgeWebView webView;


    @Override
    protected void managerArguments() {

        // Requires an arguments bundle holding a "url" entry; without any arguments bundle this
        // throws NullPointerException.
        this.url = getArguments().getString("url");

    }

    @Override
    protected void initView() {


        webView = new BridgeWebView(mContext);
        // DOM storage is turned on before the view is handed to AgentWeb.
        webView.getSettings().setDomStorageEnabled(true);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(mContext, R.color.colorLightBlue))
                .setAgentWebWebSettings(new AgentWebSettingsImpl())
                .setWebViewClient(new BridgeWebViewClient(webView))
                .setWebChromeClient(new WebChromeClient())
                .setWebView(webView)
                .createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    public void onPause() {
        // Depends on initView having run, because agentWeb is null until then.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_web_base;
    }
}
