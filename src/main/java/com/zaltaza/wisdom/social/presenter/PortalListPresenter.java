/*
 * Fetches one page of portal entries, chosen by portalType and spaceId, on an io thread and passes
 * the page to the view on the main thread. No dialog is opened here, and a failure calls loadFail
 * before showError.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.PortalList;
import com.zaltaza.wisdom.social.view.PortalListView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a page of portal entries of one type within one space.
 */
public class PortalListPresenter extends BasePresenterIml<PortalListView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    public void getPortalListInfo(String userId, String token, String portalType, String spaceId, int page, int pageSize) {
        // Paging state lives with the caller: page and pageSize are sent as given, and each call
        // overwrites mSubscription.
        mSubscription = api.getPortalListInfo(userId, token, portalType, spaceId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PortalList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFail();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PortalList> response) {
                        mView.showPortalList(response.getData());
                    }
                });
    }
}
