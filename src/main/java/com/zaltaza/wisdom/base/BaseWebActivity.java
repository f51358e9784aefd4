package com.zaltaza.wisdom.base;

import android.os.Bundle;
import android.view.View;

/**
 * 不带返回的web: the web page of BaseBackWebActivity (title, close button, JS bridge) without the
 * back arrow; the page steps back itself, or calls its close action.
 */
public abstract class BaseWebActivity extends BaseBackWebActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBackImageView.setVisibility(View.GONE);
    }
}
