/*
 * Requests the hot search words on the IO scheduler and delivers the list, or the error message,
 * to the search view on the Android main thread.
 */
package com.zaltaza.wisdom.search.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.search.model.HotSearchInfo;
import com.zaltaza.wisdom.search.view.HotSearchView;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the hot search words for the search screen.
 */
public class SearchPresenter extends BasePresenterIml<HotSearchView> {

    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    /**
     * Unlike the other presenters here, sign comes before userId. Both are forwarded to
     * getHotSearch in that same order, so callers must not swap them.
     */
    public void getHotSearchInfo(String sign, String userId) {
        mSubscription = resourceApi.getHotSearch(sign, userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<HotSearchInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<HotSearchInfo>> response) {
                        // The list is passed on unchecked, so null data reaches showHotSearch as
                        // null.
                        mView.showHotSearch(response.getData());
                    }
                });
    }
}
