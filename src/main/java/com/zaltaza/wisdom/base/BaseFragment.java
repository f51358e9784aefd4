package com.zaltaza.wisdom.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.loader.PresenterLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/*
* 公共的Fragment: does for fragments what BaseActivity does for activities
* */
public abstract class BaseFragment<P extends BasePresenter, V> extends BaseCommonFragment implements LoaderManager.LoaderCallbacks<P> {

    private final AtomicBoolean mNeedToCallStart = new AtomicBoolean(false);

    @Nullable
    protected P mPresenter;// Presenter

    private boolean mFirstStart = true;

    @NonNull
    protected abstract PresenterFactory<P> getPresenterFactory();

    /**
     * initView waits for the presenter: it runs on the first start after the loader delivers it.
     */
    @Override
    void onViewReady() {
        getLoaderManager().initLoader(0, null, this).startLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter == null) {
            mNeedToCallStart.set(true);
        } else {
            doStart();
        }
    }

    private void doStart() {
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
        if (mPresenter != null) {
            mPresenter.onStop();
            mPresenter.onViewDetached();
        }
    }

    @Override
    public final Loader<P> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(getContext(), getPresenterFactory());
    }

    @Override
    public final void onLoadFinished(Loader<P> loader, P presenter) {
        mPresenter = presenter;
        if (mNeedToCallStart.compareAndSet(true, false)) {
            doStart();
        }
    }

    @Override
    public final void onLoaderReset(Loader<P> loader) {
        mPresenter = null;
    }
}
