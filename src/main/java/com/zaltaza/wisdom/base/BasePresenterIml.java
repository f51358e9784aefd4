package com.zaltaza.wisdom.base;

import com.zaltaza.wisdom.network.NetworkClient;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: the network client, the attached view and the latest request.
 */
public class BasePresenterIml<V> implements BasePresenter<V> {

    protected NetworkClient mRetrofitClient = NetworkClient.getInstance();

    protected V mView;

    protected Subscription mSubscription;

    /**
     * The requests of a presenter that sends several at once, all dropped when it is destroyed.
     */
    protected final CompositeSubscription mSubscriptions = new CompositeSubscription();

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
        mSubscriptions.unsubscribe();
        mView = null;
    }
}
