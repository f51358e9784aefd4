package com.zaltaza.wisdom.base.loader;

import android.support.annotation.NonNull;

import com.zaltaza.wisdom.base.BasePresenter;

/**
 * Creates a screen's presenter for its PresenterLoader.
 */
public interface PresenterFactory<T extends BasePresenter> {

    @NonNull
    T create();
}
