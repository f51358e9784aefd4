/*
 * Fetches the notice list of one space on an io thread and passes it to the view on the main
 * thread. There is no paging parameter, so each call asks for the whole list; failures only reach
 * showError, and no progress dialog is opened.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.SpaceNotice;
import com.zaltaza.wisdom.social.view.SpaceNoticeView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the notices of a space.
 */
public class SpaceNoticePresenter extends BasePresenterIml<SpaceNoticeView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    public void getSpaceNoticeInfo(String userId, String token, String spaceId) {
        mSubscription = api.getSpaceNoticeInfo(userId, token, spaceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<SpaceNotice>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<SpaceNotice>> response) {
                        // The list goes to the view without a null or empty check.
                        mView.showNotices(response.getData());
                    }
                });
    }
}
