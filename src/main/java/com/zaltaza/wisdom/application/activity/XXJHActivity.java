package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wbl.wisdom.R;

/**
 * The XXJH web module: shows the address its starter puts under "url" in the XXJH page frame.
 */
public class XXJHActivity extends XXJHWebActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * XXJHActivity_ViewBinding binds this class's fields only, so the frame's views and clicks are
     * handed to XXJHWebActivity here, before it builds the page.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mBackImageView = ivBack;
        mFinishImageView = ivFinish;
        mTitleTextView = toolbarTitle;
        mLinearLayout = container;
        ivBack.setOnClickListener(this::onViewClicked);
        ivFinish.setOnClickListener(this::onViewClicked);
        super.initView(savedInstanceState);
    }

    @Override
    protected void onWebReady() {
    }

    @Override
    public String getHomeUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("url");
        }
        return null;
    }
}
