/*
 * Activity that gives BaseActivity the layout activity_zone_publish_dynamic and a factory for
 * PublishDynamicPresenter, and implements PublishDynamicView with no-op methods, so presenter
 * callbacks here change nothing on screen.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.NonNull;

import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.zone.presenter.PublishDynamicPresenter;
import com.zaltaza.wisdom.zone.view.PublishDynamicView;
import com.wbl.wisdom.R;

public class PublishClassDynamicActivity extends BaseActivity<PublishDynamicPresenter, PublishDynamicView> implements PublishDynamicView {

    /**
     * Static, so the lambda below captures no activity instance; each call builds a new presenter.
     */
    private static PublishDynamicPresenter createPresenter() {
        return new PublishDynamicPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<PublishDynamicPresenter> getPresenterFactory() {
        return () -> createPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_zone_publish_dynamic;
    }

    @Override
    public void initView() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }
}
