package com.zaltaza.wisdom.application.activity;

import android.content.Intent;

import com.zaltaza.wisdom.base.BaseBackWebActivity;

/**
 * A web page with back and close buttons: shows the address its starter puts under "url".
 */
public class BackWebActivity extends BaseBackWebActivity {

    @Override
    public String getUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("url");
        }
        return null;
    }

    @Override
    protected void initData() {
    }
}
