/*
 * Sends a new post through DynamicPublishApi and tells PublishDynamicView whether it went through.
 * The post carries text, a type, a selected-list string, a video image and a challenge id. The
 * work runs on the I/O scheduler and the view is called on the Android main thread.
 */
package com.zaltaza.wisdom.zone.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.api.DynamicPublishApi;
import com.zaltaza.wisdom.zone.model.IPublishDynamic;
import com.zaltaza.wisdom.zone.view.PublishDynamicView;

import rx.Subscriber;

public class PublishDynamicPresenter extends BasePresenterIml<PublishDynamicView> implements IPublishDynamic {
    DynamicPublishApi api = mRetrofitClient.createService(DynamicPublishApi.class);
    @Override
    public void publishDynamic(String userId, String xtoken, String xtokenRegionId,int type, String dynamicContent,
                               String selectedList, String postVideoImg,String challengeId) {
        mSubscription=api.publishDynamic(userId, xtoken, xtokenRegionId,type,dynamicContent,selectedList,postVideoImg,challengeId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The message shown is fixed text and not anything returned by the server.
                        mView.publishSuccess("发布成功");
                    }
                });
    }
}
