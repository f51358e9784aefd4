/*
 * Hosts the web page given by the "url" extra in an AgentWeb wrapper around a BridgeWebView, with
 * its own toolbar of back, close and title views. onCreate reads the extra and the stored user id,
 * wires the toolbar in initViews and builds the wrapper with strict security and custom settings.
 * It then loads the page and calls a JavaScript bridge handler, named by a string resource, with
 * the user id. Page starts decide whether the back button shows, and received titles fill the
 * toolbar. Key, activity-result and lifecycle events are forwarded to the wrapper, and the
 * analytics agent is told of pause and resume.
 */
package com.zaltaza.wisdom.application.activity;

import statusbar.helper.StatusBarHelper;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

import com.orhanobut.logger.Logger;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zaltaza.wisdom.network.AgentWebSettingsImpl;
import com.zaltaza.wisdom.utils.SPUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.umeng.analytics.MobclickAgent;
import com.wbl.wisdom.R;

public class LiveWebActivity extends FragmentActivity {
  protected AgentWeb agentWeb;
  protected LinearLayout container;
  private AlertDialog exitDialog;
  private BridgeWebView bridgeWebView;
  private String userId;
  /**
   * Compared against each started page, so the back button stays hidden on the entry page.
   */
  private String initialUrl;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.colorWhite), getResources().getInteger(R.integer.statusBar_alpha));
    Intent intent = getIntent();
    if (intent != null) {
      initialUrl = intent.getStringExtra("url");
      Logger.e(initialUrl);
    }
    userId = (String) SPUtils.get(this, "userId", "");
    // Must come before the web setup, because it assigns container, the parent the wrapper is
    // attached to.
    initViews();
    bridgeWebView = new BridgeWebView(this);
    bridgeWebView.getSettings().setDomStorageEnabled(true);
    agentWeb = AgentWeb.with(this)
        .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        .useDefaultIndicator()
        .setIndicatorColor(ContextCompat.getColor(this,R.color.colorPrimary))
        .setAgentWebSettings(new AgentWebSettingsImpl())
        .setReceivedTitleCallback(titleCallback)
        .setWebChromeClient(chromeClient)
        .setWebViewClient(webViewClient)
        .setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
          // The bridge client handles the bridge traffic and also passes each page start on to
          // webViewClient, so the back-button rule still runs.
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
        .go(initialUrl);
    // Called right after go queues the load, and the handler's reply is only logged.
    registerJsAction();
      //友盟 SDK 配置
      com.umeng.commonsdk.UMConfigure.setLogEnabled(true);
      com.umeng.commonsdk.UMConfigure.setEncryptEnabled(true);
    MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
  }

  private void registerJsAction() {
    bridgeWebView.callHandler(getString(R.string.liveAction), userId, new CallBackFunction() {
      @Override
      public void onCallBack(String data) {
        Logger.e(data);
      }
    });
  }

  private void initViews() {
    container = (LinearLayout) findViewById(R.id.container);
    backButton = (ImageView) findViewById(R.id.iv_back);
    finishButton = (ImageView) findViewById(R.id.iv_finish);
    titleView = (TextView) findViewById(R.id.toolbar_title);
    backButton.setOnClickListener(toolbarClickListener);
    finishButton.setOnClickListener(toolbarClickListener);
    // The first page is the entry URL, so the back button starts hidden until another page starts
    // loading.
    setBackVisibility(View.GONE);
  }

  private void setBackVisibility(int visibility) {
    backButton.setVisibility(visibility);
  }


  /**
   * Builds the dialog once and reuses it on later calls. It asks whether to close the page: the
   * stay button only dismisses, while the confirm button dismisses and then finishes the activity.
   */
  private void showExitDialog() {
    if (exitDialog == null) {
      exitDialog = new AlertDialog.Builder(this)
          .setMessage("您确定要关闭该页面吗?")
          .setNegativeButton("再逛逛", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              if (exitDialog != null) {
                exitDialog.dismiss();
              }
            }
          })
          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              if (exitDialog != null) {
                exitDialog.dismiss();
              }
              finish();
            }
          })
          .create();
    }
    exitDialog.show();
  }

  private ImageView backButton;
  private ImageView finishButton;
  private TextView titleView;

  /**
   * Shared by the back and close buttons and dispatched on the clicked view's id.
   */
  private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.iv_back:// 返回前页
          // back() steps back through the web history when it can; with nothing left to go back to
          // it returns false, and the activity closes instead.
          if (!agentWeb.back()) {
            finish();
          }
          break;
        case R.id.iv_finish:
          finish();
          break;
      }
    }

  };
  private WebViewClient webViewClient = new WebViewClient() {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      Logger.e(url);
      // The match is an exact string match, so a redirect or a differently written form of the
      // same address counts as another page and shows the back button.
      if (url.equals(initialUrl)){
        setBackVisibility(View.GONE);
      }else{
        setBackVisibility(View.VISIBLE);
      }
    }
  };

  private WebChromeClient chromeClient = new WebChromeClient() {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
  };
    private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
    @Override
    public void onReceivedTitle(WebView view, String title) {
      // titleView is null until initViews has run.
      if (titleView != null) {
        titleView.setText(title);
      }
    }
  };

  /**
   * 按键事件优先交给 AgentWeb 处理
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A key the wrapper reports as handled is consumed here; any other key falls through to the
    // default activity handling.
    if (agentWeb.handleKeyEvent(keyCode, event)) {
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onPause() {
    // The web view is paused before the activity's own pause, and the analytics agent is told
    // after both.
    agentWeb.getWebLifeCycle().onPause();
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    agentWeb.getWebLifeCycle().onResume();
    super.onResume();
    MobclickAgent.onResume(this);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.i("Info", "result:" + requestCode + " result:" + resultCode);
    // Hands the picker result back to the wrapper, so a file chooser opened by the page receives
    // what the user selected.
    agentWeb.uploadFileResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Here the web wrapper is destroyed after super.onDestroy.
    agentWeb.getWebLifeCycle().onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }
}
