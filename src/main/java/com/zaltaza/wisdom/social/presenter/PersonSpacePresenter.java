/*
 * Requests another user's personal-space data for a given type on an io thread and hands it to the
 * view on the main thread. The progress dialog opens before the request; a failure calls loadFail
 * before the exception text goes to showError.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.PersonSpace;
import com.zaltaza.wisdom.social.view.PersonSpaceView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads another user's profile header for the personal space.
 */
public class PersonSpacePresenter extends BasePresenterIml<PersonSpaceView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    public void getPersonSpaceInfo(String userId, String token, String targetUserId, String type) {
        mView.showProgressDialog();
        mSubscription = api.getPersonSpaceInfo(userId, token, targetUserId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PersonSpace>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFail();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PersonSpace> response) {
                        // The payload is passed on as returned, with no null check.
                        mView.showPersonSpace(response.getData());
                    }
                });
    }
}
