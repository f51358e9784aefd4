/*
 * Activity that only supplies its layout resource; initView and the loader callback do nothing,
 * and it returns null as its presenter factory.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.Loader;

import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.wbl.wisdom.R;

public class MineResourceActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_mineresource;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {

    }

    @Override
    @NonNull
    protected PresenterFactory getPresenterFactory() {
        return null;
    }
}
