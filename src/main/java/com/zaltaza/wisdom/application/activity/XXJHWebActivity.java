/*
 * Base screen that shows a web page inside an AgentWeb container built on a JS bridge view;
 * subclasses supply the start URL through getHomeUrl and set up further work in onWebReady.
 * initView builds the bridge view, wraps it in AgentWeb inside the bound container, loads the home
 * URL and then calls onWebReady. The page title fills the toolbar text, and the back icon is
 * hidden while the home URL is loading. callHandler and registerHandler pass messages between Java
 * and page scripts through one shared jsCallback, and the lifecycle, key and activity-result
 * events are forwarded to AgentWeb.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.network.AgentWebSettingsImpl;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.ChromeClientCallbackManager;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wbl.wisdom.R;

public abstract class XXJHWebActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView mBackImageView;
    @BindView(R.id.iv_finish)
    ImageView mFinishImageView;
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.container)
    RelativeLayout mLinearLayout;
    private BridgeWebView bridgeWebView;

    protected AgentWeb agentWeb;
    private String homeUrl;


    private JsCallback jsCallback;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The back icon starts visible; onPageStarted hides it once the home URL begins loading.
        setBackVisibility(View.VISIBLE);
        homeUrl = getHomeUrl();
        bridgeWebView = new BridgeWebView(this);
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        // The web view fills the container (-1 is MATCH_PARENT). The BridgeWebViewClient forwards
        // onPageStarted to webViewClient, so the back-icon update in webViewClient runs when the
        // bridge client is the one in use.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColor(ContextCompat.getColor(this, R.color.colorLightBlue))
                .setAgentWebSettings(new AgentWebSettingsImpl())//WebSettings
                .setReceivedTitleCallback(titleCallback)
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        webViewClient.onPageStarted(view, url, favicon);
                    }
                })
                .setWebView(bridgeWebView)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(homeUrl);
        // Called after the home URL is requested, so subclasses can register bridge handlers on
        // bridgeWebView, which exists by now.
        onWebReady();
    }

    private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The null check covers a title arriving after the views have been unbound; an empty
            // title clears the toolbar text instead of keeping the old one.
            if (null != mTitleTextView) {

                if (!TextUtils.isEmpty(title)) {
                    mTitleTextView.setText(title);
                } else {
                    mTitleTextView.setText("");
                }
            }

        }
    };

    private void setBackVisibility(int visibility) {

        mBackImageView.setVisibility(visibility);
    }

    /**
     * WebView创建完成后回调
     */
    protected abstract void onWebReady();

    /**
     * webView的主页
     */
    public abstract String getHomeUrl();

    /**
     * onPageStarted compares the URL with getHomeUrl() as an exact string, so any other form of
     * the home address shows the back icon.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.d(url);
            if (url.equals(getHomeUrl())) {
                setBackVisibility(View.GONE);
            } else {
                setBackVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };


    /**
     * Back first tries AgentWeb's page history and closes the screen only when there is no page to
     * go back to; the finish icon always closes the screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!agentWeb.back()) {
                    finish();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_xxjh;
    }

    /**
     * 与js交互的回调接口
     */
    public interface JsCallback {

        void onResponse(String handlerName, String data);

        void onRequest(String handlerName, String data);
    }


    /**
     * Calls a handler in the page script. The reply goes to jsCallback with the handler name
     * captured here, and since jsCallback is one shared field, a reply that arrives after another
     * callHandler or registerHandler call goes to the newer callback.
     */
    public void callHandler(final String handlerName, String data, JsCallback callback) {
        jsCallback = callback;

        bridgeWebView.callHandler(handlerName, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                jsCallback.onResponse(handlerName, data);
            }
        });
    }

    /**
     * Exposes handlerName to the page script; each request is passed to jsCallback.onRequest, and
     * the same shared-field rule applies as in callHandler.
     */
    public void registerHandler(final String handlerName, JsCallback callback) {
        jsCallback = callback;
        bridgeWebView.registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                jsCallback.onRequest(handlerName, data);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb handles the key first, so the back key moves through the page history before
        // the activity gets the key.
        if (agentWeb.handleKeyEvent(keyCode, event)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // The web view is paused before the activity, and page-time analytics are paused after it.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // Turns off the transition animation whenever the screen comes back to the foreground.
        overridePendingTransition(0, 0);
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "result:" + requestCode + " result:" + resultCode);
        // Passes the result on to AgentWeb, which needs it to finish file picks started by the
        // page.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Session cookies are removed before the web view is destroyed, so the next web screen
        // starts without this screen's session.
        AgentWebConfig.removeSessionCookies();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
