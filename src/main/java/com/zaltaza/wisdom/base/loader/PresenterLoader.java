/*
 * Keeps one presenter alive until the loader is reset. The first start asks the factory for a
 * presenter and delivers it. Later starts deliver the same instance again. A reset calls
 * onPresenterDestroyed and drops the presenter, so the next start builds a new one.
 */
package com.zaltaza.wisdom.base.loader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;

import com.zaltaza.wisdom.base.BasePresenter;

/**
 * Presenter loader.
 */
public final class PresenterLoader<T extends BasePresenter> extends Loader<T> {

    @Nullable
    private T mPresenter;

    @NonNull
    private final PresenterFactory<T> mPresenterFactory;

    public PresenterLoader(Context context, @NonNull PresenterFactory<T> presenterFactory) {
        super(context);
        mPresenterFactory = presenterFactory;
    }

    @Override
    protected void onStartLoading() {
        if (mPresenter != null) {
            deliverResult(mPresenter);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        mPresenter = mPresenterFactory.create();
        deliverResult(mPresenter);
    }

    @Override
    protected void onReset() {
        // The guard makes a reset before any load, or a second reset, do nothing.
        if (mPresenter != null) {
            mPresenter.onPresenterDestroyed();
            mPresenter = null;
        }
    }
}
