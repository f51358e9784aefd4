/*
 * Loads the user's paged collection list and cancels one collected item, delivering each result to
 * a CollectionView. Both methods build a call on a service created from the inherited
 * mRetrofitClient, run it on RxJava's io scheduler and observe it on the Android main thread, so
 * every view callback runs on the UI thread. Each call overwrites the inherited mSubscription, so
 * after a load followed by a cancel it refers only to the cancel request.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.CollectionApi;
import com.zaltaza.wisdom.mine.model.IMyCollection;
import com.zaltaza.wisdom.mine.model.MyCollection;
import com.zaltaza.wisdom.mine.view.CollectionView;

/**
 * 我的收藏
 */
public class CollectionPresenter extends BasePresenterIml<CollectionView> implements IMyCollection {

    /**
     * Field initializers run after the superclass constructor, so mRetrofitClient must already be
     * set by then or creating this presenter throws a NullPointerException.
     */
    CollectionApi collectionApi = mRetrofitClient.createService(CollectionApi.class);
    /**
     * A second service instance from the same client; only cancelCollect uses it, while
     * getMyCollection uses the first.
     */
    CollectionApi collectionApiAlt = mRetrofitClient.createService(CollectionApi.class);
    @Override
    public void getMyCollection(String accessToken, String userId, int pageNo, int pageSize) {
        // pageNo and pageSize are forwarded without checks, and a failure reaches the view as a
        // generic load failure without the exception's message.
        mSubscription = collectionApi.getMyCollection(accessToken, userId, pageNo, pageSize).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<MyCollection>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showLoadFailure();
            }

            @Override
            public void onNext(BaseResponse<MyCollection> collectionBaseResponse) {
                handleResponse(collectionBaseResponse);
            }
            public void handleResponse(BaseResponse<MyCollection> collectionBaseResponse) {
                mView.showMyCollection(collectionBaseResponse.getData());
            }
        });
    }
    @Override
    public void cancelCollect(String accessToken, String userId, String wisdomId, int wisdomType) {
        // The dialog is shown on the calling thread before the request is even built.
        mView.showProgressDialog();
        mSubscription = collectionApiAlt.cancelCollect(accessToken, userId, wisdomId, wisdomType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                handleResponse(baseResponse);
            }
            public void handleResponse(BaseResponse baseResponse) {
                // The response body is not read; any response emitted through onNext is reported
                // as a successful cancel.
                mView.showCancelSuccess();
            }
        });
    }
}
