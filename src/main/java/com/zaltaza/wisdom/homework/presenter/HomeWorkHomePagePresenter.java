/*
 * Requests one page of drafts by page number and page size from TaskApi, then hands the page or
 * the error message to the view on the main thread. This presenter keeps no page state, so the
 * caller decides which page to ask for next.
 */
package com.zaltaza.wisdom.homework.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.api.TaskApi;
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;
import com.zaltaza.wisdom.homework.view.HomeWorkHomePageView;

import rx.Subscriber;

/**
 * Loads the teacher's unreleased homework (the draft box) page by page.
 */
public class HomeWorkHomePagePresenter extends BasePresenterIml<HomeWorkHomePageView> {
    TaskApi api = mRetrofitClient.createService(TaskApi.class);

    public void getHomeWorkHomePageInfo(String userId, String token, int page, int pageSize) {
        // A new call replaces mSubscription without unsubscribing the earlier request. An earlier
        // page request still in flight is no longer referenced here, so its result can still reach
        // onHomeWorkLoaded after a newer one.
        mSubscription = api.getUnReleaseTaskList(userId, token, page, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<HomeWorkHomePageListInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<HomeWorkHomePageListInfo> response) {
                        mView.onHomeWorkLoaded(response.getData());
                    }
                });
    }
}
