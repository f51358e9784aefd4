package com.zaltaza.wisdom.base;

import com.zaltaza.wisdom.network.NetworkClient;

import rx.Subscription;

/**
 * Presenter base: the network client, the attached view and the latest request.
 */
public class BasePresenterIml<V> implements BasePresenter<V> {

    protected NetworkClient mRetrofitClient = NetworkClient.getInstance();

    protected V mView;

    protected Subscription mSubscription;

    @Override
    public void onViewAttached(V view) {
        mView = view;
    }

    /**
     * The view stays set while the screen is stopped, so that a reply arriving then still reaches
     * it; it is dropped when the presenter is destroyed.
     */
    @Override
    public void onViewDetached() {
    }

    @Override
    public void onStart(boolean firstStart) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPresenterDestroyed() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mView = null;
    }
}
