/*
 * Shows a document preview in an embedded web page. The caller passes a file location in the
 * "path" extra and a source tag in the "come" extra. initView picks an app key from the tag, and
 * only when both the key and the location are non-empty does it build a bridge web view inside
 * llContainer and load the preview service with them. Right after the load it calls the page's
 * "registerAction" handler with the stored user id. The lifecycle overrides forward pause, resume
 * and destroy to the web wrapper.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.just.agentweb.AgentWeb;
import com.wbl.wisdom.R;

public class FilePreviewActivity extends BaseCommonActivity{
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private String filePath;
    private String userId;
    /**
     * Starts empty, so an unrecognised or missing source tag leaves it empty and no preview is
     * built.
     */
    private String appId="";
    private BridgeWebView webView;
    private AgentWeb agentWeb;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_file_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read from shared preferences with an empty default, so a user with no stored id sends an
        // empty string to the page.
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent=getIntent();
        if (intent!=null){
            filePath=intent.getStringExtra("path");
          String come=intent.getStringExtra("come");
            // The OA key applies only when the running package name also matches; any other source
            // value leaves appId empty.
            if ("OA".equals(come) && "com.wbl.wisdom".equals(getPackageName())){
                appId="YOUR_DCS_APP_KEY_OA";
            }else if ("netDisk".equals(come)){
                appId="YOUR_DCS_APP_KEY_NETDISK";
            }
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(filePath)){
                webView=new BridgeWebView(this);
                webView.getSettings().setDomStorageEnabled(true);
                // Uri.encode keeps ':' and '/' literal and escapes everything else, so a location
                // such as files/a b.pdf is sent as files/a%20b.pdf inside the url query parameter.
                agentWeb = AgentWeb.with(this)
                        .setAgentWebParent(llContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .setIndicatorColor(ContextCompat.getColor(mContext,R.color.colorPrimary))
                        .setWebViewClient(new BridgeWebViewClient(webView))
                        .setWebChromeClient(new WebChromeClient())
                        .setWebView(webView)
                        .createAgentWeb()
                        .ready()
                        .go("http://dcsapi.com?k="+appId+"&url="+Uri.encode(filePath, ":/"));
                // Runs right after the load is queued, and the handler's reply is only logged.
                webView.callHandler("registerAction", userId, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Logger.e(data);
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        // agentWeb stays null when initView skipped the preview, which is why each lifecycle
        // method checks it first.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
