/*
 * Shows a web page in an AgentWeb container placed inside rlContainer, using a BridgeWebView with
 * DOM storage enabled and the bridge's own WebViewClient. The url and title come from the intent
 * extras QuestionnaireActivity sets. Activity pause, resume and destroy are forwarded to
 * AgentWeb's web lifecycle, and the back key first walks back through the page history before the
 * default handling closes the screen.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.network.AgentWebSettingsImpl;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.just.agentweb.AgentWeb;
import com.wbl.wisdom.R;

public class QuestionnaireDetailActivity extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    protected AgentWeb agentWeb;
    private BridgeWebView webView;


    /**
     * Both stay null when there is no intent, and the null title is then passed to setTitle.
     */
    private String url;
    private String title;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("NAME");
        }
        customTitle.setTitle(title);
        // The WebView is created here so the same instance can be given both to
        // BridgeWebViewClient and to AgentWeb.
        webView = new BridgeWebView(this);
        webView.getSettings().setDomStorageEnabled(true);

        // -1 and -1 are MATCH_PARENT for width and height, so the web view fills the container.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlContainer, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()
                .setIndicatorColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setAgentWebSettings(new AgentWebSettingsImpl())
                .setWebViewClient(new BridgeWebViewClient(webView))
                .setWebChromeClient(new WebChromeClient())
                .setWebView(webView)
                .createAgentWeb()
                .ready()
                .go(url);

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        // Pause reaches the web content before the base class's onPause; on resume the web content
        // also goes first.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down after the base class's onDestroy has run.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // E.g. after following two links, two back presses return to the first page and a
            // third falls through and closes the screen.
            if (agentWeb.getWebCreator().get().canGoBack()) {
                // step back inside the page instead of closing the screen
                agentWeb.getWebCreator().get().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_questionmaire_detail;
    }
}
