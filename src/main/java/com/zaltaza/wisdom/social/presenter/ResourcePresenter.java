/*
 * Fetches the resource list of one space on an io thread and hands the list to the view on the
 * main thread. A failure only sends the exception message to showError; no progress dialog or
 * loadFail is involved.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.ResourceInfo;
import com.zaltaza.wisdom.social.view.ResourceView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the resources of a space.
 */
public class ResourcePresenter extends BasePresenterIml<ResourceView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    public void getSpaceResourceInfo(String userId, String token, String spaceId) {
        mSubscription = api.getSpaceResourceInfo(userId, token, spaceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ResourceInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<ResourceInfo>> response) {
                        // The whole list arrives in one response and is passed on without paging
                        // or a null check.
                        mView.showResources(response.getData());
                    }
                });
    }
}
