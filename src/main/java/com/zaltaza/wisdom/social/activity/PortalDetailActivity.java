/*
 * Displays a school portal entry's HTML content in a WebView built in code and added to a
 * container, after prepending a style block that sizes images and videos and sets margins and font
 * size. The WebView's chrome client sends HTML5 full-screen video to showCustomView, which places
 * the video in a black touch-consuming layer on the decor view and switches to landscape and full
 * screen. hideCustomView undoes these steps and tells the WebView the custom view is gone.
 * customView, customViewContainer and customViewCallback are shared by the two and are non-null
 * only while video is in full screen. A Back key-up leaves full screen first, then walks WebView
 * history, then finishes.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class PortalDetailActivity extends BaseCommonActivity {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.webViewContainer)
    RelativeLayout webViewContainer;
    /**
     * Entry passed as a Parcelable under "data"; its content is the HTML body shown.
     */
    private SchoolPortal.PortalEntity portal;
    WebView webView;
    /**
     * CSS gives images their natural size, videos full width, 15px margins on three sides, a 45px
     * font and wrapping of long words.
     */
    private String htmlStyle = "<style type=\"text/css\"> img {width:auto;height:auto;}video{width:100%;height:auto}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;word-wrap:break-word;}</style>";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_portal_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            portal = intent.getParcelableExtra("data");
        }
        Logger.d(portal.getContent());
        // The WebView must exist before it is added to the container and loaded.
        initWebView();
        webViewContainer.addView(webView);
        // Content is loaded from a string with no base URL, wrapped in html tags with the style
        // block in front.
        webView.loadDataWithBaseURL(null, "<html><header>" + htmlStyle + "</header>" + portal.getContent() + "</html>", "text/html", "UTF-8", null);
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    private void initWebView() {
        // Created with the application context rather than the activity, and sized to fill its
        // container.
        webView = new WebView(BaseApplication.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);  //启用了WebView对HTML的meta标签的viewport
        ws.setSupportZoom(true);//支持缩放
        ws.setBuiltInZoomControls(true);  //是否支持多点网上放大
        ws.setLoadWithOverviewMode(true);  //将网页缩放至适合屏幕
        ws.setDisplayZoomControls(false);  //是否显示缩放工具
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(PortalDetailActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().getDecorView();

        // Steps run in this order: landscape, then the black container with the video on the decor
        // view, then record the view, enter full screen and keep the callback for hideCustomView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        final FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // Its black background covers the page behind the video.
        customViewContainer = new TouchBlockLayout(this);
        customViewContainer.addView(view, FULL_SCREEN_PARAMS);
        decorView.addView(customViewContainer, FULL_SCREEN_PARAMS);
        customView = view;
        setFullscreen(false);
        customViewCallback = callback;

    }

    /**
     * Full-screen holder for the video, with a black background, that claims every touch reaching
     * it.
     */
    static class TouchBlockLayout extends FrameLayout {
        public TouchBlockLayout(Context context) {
            super(context);
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true; // Block all touches from reaching WebView
        }
    }

    /**
     * Match-parent params reused both for the video inside the container and for the container on
     * the decor view.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * 移除视频View
     */

    private void hideCustomView() {
        // Does nothing unless a video is in full screen, so a second call returns at once.
        if (customView == null) {
            return;
        }
        setFullscreen(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        // The WebView is told last, after the window and view state have been restored.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置全屏状态，enabled 为 true 时退出全屏，为 false 时进入全屏
     */
    private void setFullscreen(boolean enabled) {
        // setFullscreen(false) gives flags = FLAG_FULLSCREEN and sets the flag;
        // setFullscreen(true) gives 0 under the same mask, which clears it.
        int flags = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                // Back key-up is always consumed here, whichever branch ran.
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from the container before destroy, and the field is nulled
            // so later code sees it as gone.
            webViewContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


}
