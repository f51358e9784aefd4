/*
 * Fetches one page of suggested users, filtered by keyword, on an io thread and delivers it to the
 * view on the main thread. It opens no progress dialog and calls no loadFail; a failure only sends
 * the exception message to showError.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.PopularUser;
import com.zaltaza.wisdom.social.view.PopularUserView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a page of suggested users that the current user does not follow yet.
 */
public class PopularUserPresenter extends BasePresenterIml<PopularUserView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    public void getPopularUser(String userId, String token, int page, int pageSize, String keyword) {
        // page and pageSize are forwarded unchanged and no paging state is kept here, so the
        // caller tracks which page comes next; each call replaces mSubscription.
        mSubscription = api.getPopularUser(userId, token, page, pageSize, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PopularUser>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PopularUser> response) {
                        mView.onPopularUserLoaded(response.getData());
                    }
                });
    }
}
