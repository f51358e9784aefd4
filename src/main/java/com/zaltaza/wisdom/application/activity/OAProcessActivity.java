/*
 * Shows a web page in a bridge-enabled WebView. initView binds the view, configures the WebView,
 * and reads the "url" extra and the stored user id. It then calls a JavaScript handler and loads
 * the URL if one was given. The back key walks the web history before falling through to the
 * activity, and onDestroy detaches and destroys the WebView.
 */
package com.zaltaza.wisdom.application.activity;

import butterknife.ButterKnife;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

/**
 * OA全流程界面
 *
 */
public class OAProcessActivity extends BaseCommonActivity{
    @BindView(R.id.webView)
    BridgeWebView webView;
    private String url;
    private String userId;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // This must run after ButterKnife.bind, because bind is what assigns the webView field.
        initWebView();

        Intent data = getIntent();
        if (data != null) {
            url = data.getStringExtra("url");
        }
        userId = (String) SPUtils.get(mContext,"userId","");

        // This calls the page's "liveAction" handler with a fixed argument and logs the reply. It
        // is issued before loadUrl.
        webView.callHandler("liveAction", "1423027", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                Logger.d(data, new Object[0]);
            }
        });

        // A missing or empty "url" extra leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_oa_process;
    }

    @Override
    protected void onDestroy() {
        destroyWebView();
        super.onDestroy();
    }

    /**
     * The view is removed from its parent before destroy, and the field is then nulled so that a
     * second call skips the teardown.
     */
    private void destroyWebView() {
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        finish();
    }

    private void initWebView() {
        webView.setDefaultHandler(new DefaultHandler());

        webView.setWebChromeClient(new WebChromeClient());


        WebSettings setting = webView.getSettings();
        webView.setScrollContainer(true);
        webView.setVerticalScrollBarEnabled(true);
        // A wide viewport combined with overview mode scales the page to fit the screen width.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

    }

    /**
     * 返回键，按后退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when it is the back key and there is web history to go back to.
        // Otherwise the activity handles it.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键
            webView.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
