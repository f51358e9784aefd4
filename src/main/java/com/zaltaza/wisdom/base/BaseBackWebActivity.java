/*
 * Screen that loads the subclass's getUrl() page into an AgentWeb container built around a
 * BridgeWebView, and lets subclasses exchange named messages with the page's JavaScript.
 * BaseCommonActivity.onCreate binds the views and then calls initView, which builds the web view,
 * loads the page and then calls initData. Back taps and key presses go to the web history first
 * and finish the activity once there is no history left. Pause, resume, activity results and
 * destroy are forwarded to AgentWeb's lifecycle.
 */
package com.zaltaza.wisdom.base;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zaltaza.wisdom.network.AgentWebSettingsImpl;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.ChromeClientCallbackManager;
import com.umeng.analytics.MobclickAgent;
import com.wbl.wisdom.R;

/*
* 返回带web
* */
public abstract class BaseBackWebActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView mBackImageView;
    @BindView(R.id.iv_finish)
    ImageView mFinishImageView;
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    private BridgeWebView mBridgeWebView;
    protected AgentWeb mAgentWeb;
    private String url;
    //js与原生Interaction
    private JsNativeInteractionInterface mInteractionInterface;


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only logs the URL; the super implementation is not called here.
            Logger.e(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

    };
    /**
     * A null or empty title clears the toolbar text, and the null check on the field skips the
     * update when the toolbar isn't bound.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, final String title) {
            Logger.e(title);
            if (mTitleTextView != null) {
                if (!TextUtils.isEmpty(title)) {
                    mTitleTextView.setText(title);
                } else {
                    mTitleTextView.setText("");
                }
            }
        }


    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shows the back arrow; pageNavigator changes only that view.
        pageNavigator(View.VISIBLE);
        url = getUrl();
        // The bridge view is created here so the same instance serves AgentWeb and the
        // sendDataToJs and receiveDataFromJs calls.
        mBridgeWebView = new BridgeWebView(this);
        mBridgeWebView.getSettings().setDomStorageEnabled(true);  // 开启localStorage
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColor(ContextCompat.getColor(this, R.color.colorLightBlue))//设置进度条颜色
                .setAgentWebSettings(new AgentWebSettingsImpl())//设置 AgentWebSettings
                .setReceivedTitleCallback(mCallback)//获取webview Title
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebViewClient(new BridgeWebViewClient(mBridgeWebView))
                .setWebView(mBridgeWebView)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(url);
        // Runs after go(url), so subclasses can register bridge handlers once the web view exists.
        initData();

    }


    public abstract String getUrl();

    protected abstract void initData();


    @Override
    public int getLayoutRes() {
        return R.layout.activity_web;
    }


    private void pageNavigator(int tag) {

        mBackImageView.setVisibility(tag);

    }


    @OnClick({R.id.iv_back, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // back() returns false when the page has no history to go back to, and only then
                // does the arrow close the activity.
                if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }



    public void sendDataToJs(final String action, String data, JsNativeInteractionInterface interactionInterface) {
        // Each call overwrites the one shared interface field, so callbacks from earlier calls
        // report to whichever interface was passed last.
        mInteractionInterface = interactionInterface;
        // Invokes the page handler named by action with data; its reply comes back to
        // sendThenGetData tagged with the same action.
        mBridgeWebView.callHandler(action, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                mInteractionInterface.sendThenGetData(action, data);
            }
        });
    }

    public void receiveDataFromJs(final String action, final JsNativeInteractionInterface interactionInterface) {
        mInteractionInterface = interactionInterface;
        // Registers a handler the page can call by the name action, and forwards its incoming data
        // to receiveData.
        mBridgeWebView.registerHandler(action, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mInteractionInterface.receiveData(action, data);
            }
        });

    }

    public interface JsNativeInteractionInterface {
        void receiveData(String action, String data);

        void sendThenGetData(String action, String data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the keys it handles, such as back while the page has history;
        // everything else falls to the default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The page is paused before the activity and resumed before it below; analytics timing is
        // reported here because BaseCommonActivity's own onPause and onResume don't do it.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
        MobclickAgent.onPause(this);//统计时长

    }


    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        overridePendingTransition(0, 0);// 取消activity启动动画
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "result:" + requestCode + " result:" + resultCode);
        // Forwards every result so AgentWeb can deliver files picked for an upload from the page.
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Session cookies are dropped when this screen is destroyed, before the web view itself is
        // torn down.
        AgentWebConfig.removeSessionCookies();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
