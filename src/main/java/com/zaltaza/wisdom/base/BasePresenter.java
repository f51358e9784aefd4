package com.zaltaza.wisdom.base;

/**
 * A screen's presenter: kept by the screen's loader across restarts and told of the view's life.
 */
public interface BasePresenter<V> {

    void onViewAttached(V view);

    void onViewDetached();

    void onStart(boolean firstStart);

    void onStop();

    void onPresenterDestroyed();
}
