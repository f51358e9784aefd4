package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AgentWeb 2.x (not served by any registry): only what this app calls.
 * A plain android.webkit.WebView (the given one, or a new one) is put in a FrameLayout, with an
 * optional thin progress bar on top, and the frame is added to the parent given to setAgentWebParent.
 * The given WebViewClient / WebChromeClient are set on the WebView: when setWebViewClient is called
 * more than once, every given client gets the page events (the last one is asked first whether to
 * override a URL). The title callback is called from AgentWeb's own WebChromeClient, which forwards
 * to the given one. File chooser requests the given chrome client does not take are started with
 * the chooser intent; the host passes the result to uploadFileResult.
 */
public class AgentWeb {

    /** Request code of the file chooser started for a page's &lt;input type=file&gt;. */
    public static final int FILE_CHOOSER_REQUEST_CODE = 0x254;

    public enum SecurityType {
        default_check, strict
    }

    private final Activity mActivity;
    private final Fragment mFragment;
    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final boolean mUseIndicator;
    private final int mIndicatorColor;
    private final AgentWebSettings mSettings;
    private final ChromeClientCallbackManager mCallbackManager;
    private final WebChromeClient mWebChromeClient;
    private final List<WebViewClient> mWebViewClients;
    private final SecurityType mSecurityType;

    private WebView mWebView;
    private FrameLayout mGroup;
    private ProgressBar mIndicator;
    private ValueCallback<Uri[]> mFilePathCallback;
    private boolean mReady;
    private boolean mDestroyed;

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity, null);
    }

    public static AgentBuilder with(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            throw new NullPointerException("fragment and its activity can not be null");
        }
        return new AgentBuilder(fragment.getActivity(), fragment);
    }

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.mActivity;
        mFragment = builder.mFragment;
        mParent = builder.mParent;
        mLayoutParams = builder.mLayoutParams;
        mUseIndicator = builder.mUseIndicator;
        mIndicatorColor = builder.mIndicatorColor;
        mSettings = builder.mSettings;
        mCallbackManager = new ChromeClientCallbackManager().setReceivedTitleCallback(builder.mTitleCallback);
        mWebChromeClient = builder.mWebChromeClient;
        mWebViewClients = new ArrayList<WebViewClient>(builder.mWebViewClients);
        mSecurityType = builder.mSecurityType;
        mWebView = builder.mWebView;
        createViews();
    }

    private void createViews() {
        if (mParent == null) {
            throw new NullPointerException("setAgentWebParent was not called");
        }
        if (mWebView == null) {
            mWebView = new WebView(mActivity);
        }
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mGroup = new FrameLayout(mActivity);
        mGroup.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mUseIndicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setIndeterminate(false);
            if (Build.VERSION.SDK_INT >= 21) {
                mIndicator.setProgressTintList(ColorStateList.valueOf(mIndicatorColor));
            }
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.gravity = Gravity.TOP;
            mIndicator.setVisibility(View.GONE);
            mGroup.addView(mIndicator, lp);
        }
        if (mLayoutParams != null) {
            mParent.addView(mGroup, mLayoutParams);
        } else {
            mParent.addView(mGroup);
        }
    }

    /** Applies settings, security and clients to the WebView (once). */
    void ready() {
        if (mReady) {
            return;
        }
        mReady = true;
        AgentWebSettings settings = mSettings != null ? mSettings : new AbsAgentWebSettings() {
        };
        settings.toSetting(mWebView);
        if (mSecurityType == SecurityType.strict) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
        if (mWebViewClients.isEmpty()) {
            // With no client given, a plain WebViewClient is set, so links with schemes such as
            // tel: or intent: are not handed to other apps; AgentWeb's own default web client
            // passes those on.
            mWebView.setWebViewClient(new WebViewClient());
        } else if (mWebViewClients.size() == 1) {
            mWebView.setWebViewClient(mWebViewClients.get(0));
        } else {
            mWebView.setWebViewClient(new ChainWebViewClient(mWebViewClients));
        }
        // Only the progress, title, icon, file chooser and custom view callbacks reach the given
        // WebChromeClient; its other overrides, such as JavaScript dialogs, geolocation prompts or
        // console messages, are never called here and the platform defaults apply, unlike
        // AgentWeb, which wraps the given client and passes those callbacks on too.
        mWebView.setWebChromeClient(new AgentChromeClient(mWebChromeClient != null ? mWebChromeClient : new WebChromeClient()));
    }

    AgentWeb go(String url) {
        ready();
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        return this;
    }

    /** Steps back in the page history; false when there is none. */
    public boolean back() {
        // Only the page history is checked; AgentWeb's back first leaves a full-screen custom view
        // such as a playing video, which this stub neither tracks nor closes.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** Takes the back key when the page can go back. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return back();
        }
        return false;
    }

    /** Delivers the file chooser's result to the page that asked for it. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || mFilePathCallback == null) {
            return;
        }
        ValueCallback<Uri[]> callback = mFilePathCallback;
        mFilePathCallback = null;
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }

    public WebLifeCycle getWebLifeCycle() {
        return mLifeCycle;
    }

    public WebCreator getWebCreator() {
        return mCreator;
    }

    private final WebCreator mCreator = new WebCreator() {
        @Override
        public WebView get() {
            return mWebView;
        }

        @Override
        public FrameLayout getGroup() {
            return mGroup;
        }
    };

    private final WebLifeCycle mLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            if (mWebView != null && !mDestroyed) {
                mWebView.onResume();
                mWebView.resumeTimers();
            }
        }

        @Override
        public void onPause() {
            if (mWebView != null && !mDestroyed) {
                mWebView.onPause();
                mWebView.pauseTimers();
            }
        }

        @Override
        public void onDestroy() {
            if (mWebView == null || mDestroyed) {
                return;
            }
            mDestroyed = true;
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            mWebView.resumeTimers();
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            if (mGroup.getParent() instanceof ViewGroup) {
                ((ViewGroup) mGroup.getParent()).removeView(mGroup);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    };

    private boolean startFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = callback;
        Intent intent;
        if (params != null) {
            intent = params.createIntent();
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        }
        try {
            if (mFragment != null && mFragment.isAdded()) {
                mFragment.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
            } else {
                mActivity.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
            }
        } catch (ActivityNotFoundException e) {
            mFilePathCallback = null;
            callback.onReceiveValue(null);
        }
        return true;
    }

    /** AgentWeb's WebChromeClient: drives the indicator, reports titles, forwards to the given client. */
    private class AgentChromeClient extends WebChromeClient {
        private final WebChromeClient mDelegate;

        AgentChromeClient(WebChromeClient delegate) {
            mDelegate = delegate;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            mDelegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mDelegate.onReceivedTitle(view, title);
            ChromeClientCallbackManager.ReceivedTitleCallback callback = mCallbackManager.getReceivedTitleCallback();
            if (callback != null) {
                callback.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            mDelegate.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                return true;
            }
            return startFileChooser(filePathCallback, fileChooserParams);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            mDelegate.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            mDelegate.onHideCustomView();
        }
    }

    /** Gives page events to every client given to setWebViewClient, the last one first for overrides. */
    private static class ChainWebViewClient extends WebViewClient {
        private final List<WebViewClient> mClients;

        ChainWebViewClient(List<WebViewClient> clients) {
            mClients = clients;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            for (int i = mClients.size() - 1; i >= 0; i--) {
                if (mClients.get(i).shouldOverrideUrlLoading(view, request)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            for (int i = mClients.size() - 1; i >= 0; i--) {
                if (mClients.get(i).shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            for (WebViewClient client : mClients) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            for (WebViewClient client : mClients) {
                client.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            for (WebViewClient client : mClients) {
                client.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            mClients.get(mClients.size() - 1).onReceivedSslError(view, handler, error);
        }
    }

    /** Builder returned by AgentWeb.with(Activity|Fragment). */
    public static class AgentBuilder {
        private final Activity mActivity;
        private final Fragment mFragment;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private int mIndicatorColor = 0xFF1AA034;
        private AgentWebSettings mSettings;
        private ChromeClientCallbackManager.ReceivedTitleCallback mTitleCallback;
        private WebChromeClient mWebChromeClient;
        private final List<WebViewClient> mWebViewClients = new ArrayList<WebViewClient>();
        private WebView mWebView;
        private SecurityType mSecurityType = SecurityType.default_check;

        AgentBuilder(Activity activity, Fragment fragment) {
            mActivity = activity;
            mFragment = fragment;
        }

        /** The view group the web view goes into, with layout params matching that group's type. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            mParent = parent;
            mLayoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            mUseIndicator = true;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            mUseIndicator = true;
            mIndicatorColor = color;
            return this;
        }

        public AgentBuilder closeDefaultIndicator() {
            mUseIndicator = false;
            return this;
        }

        public AgentBuilder setIndicatorColor(int color) {
            mIndicatorColor = color;
            return this;
        }

        public AgentBuilder setAgentWebSettings(AgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            mTitleCallback = callback;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            if (client != null) {
                mWebViewClients.add(client);
            }
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
