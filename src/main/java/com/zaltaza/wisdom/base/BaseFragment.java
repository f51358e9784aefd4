package com.zaltaza.wisdom.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zaltaza.wisdom.base.loader.PresenterFactory;

/*
* 公共的Fragment: does for fragments what BaseActivity does for activities
* */
public abstract class BaseFragment<P extends BasePresenter, V> extends BaseCommonFragment {

    @Nullable
    protected P mPresenter;// Presenter

    private boolean mFirstStart = true;

    @NonNull
    protected abstract PresenterFactory<P> getPresenterFactory();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = getPresenterFactory().create();
        super.onCreate(savedInstanceState);
    }

    /**
     * initView waits for the presenter: it runs on the first start.
     */
    @Override
    void onViewReady() {
    }

    /**
     * The presenter is attached and, on the first start, initView runs before a subclass's own
     * onStart code goes on.
     */
    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onViewAttached(this);
        mPresenter.onStart(mFirstStart);
        if (mFirstStart) {
            initView();
        }
        mFirstStart = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
        mPresenter.onViewDetached();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onPresenterDestroyed();
    }
}
