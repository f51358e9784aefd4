/*
 * Fetches a school's portal data by spaceId and type on an io thread and delivers it to the view
 * on the main thread. On failure, the exception message reaches showError right after loadFail.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.zaltaza.wisdom.social.view.SchoolPortalView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a school's portal page. The view's loading dialog is opened first and closed by
 * showPortal or loadFail.
 */
public class SchoolPortalPresenter extends BasePresenterIml<SchoolPortalView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    public void getSchoolPortalInfo(String userId, String token, String spaceId, String type) {
        // Opened before subscribing, so the dialog is already up when either callback arrives on
        // the main thread.
        mView.showProgressDialog();
        mSubscription = api.getSchoolPortalInfo(userId, token, spaceId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<SchoolPortal>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFail();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<SchoolPortal> response) {
                        mView.showPortal(response.getData());
                    }
                });
    }
}
