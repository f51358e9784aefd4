/*
 * Requests the users that both the current user and a target user follow, on an IO thread, and
 * hands the result to the view on the main thread. Success calls showFollows; failure calls
 * showError with the exception message. No progress dialog is shown for this request.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.CommonFollow;
import com.zaltaza.wisdom.social.view.ContactFollowView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the users that the current user and the viewed user both follow.
 */
public class ContactFollowPresenter extends BasePresenterIml<ContactFollowView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    /**
     * userId and token identify the caller, and targetUserId the other user; all three go straight
     * to the service in this order.
     */
    public void getCommonFollowInfo(String userId, String token, String targetUserId) {
        mSubscription = api.getCommonFollowInfo(userId, token, targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<CommonFollow>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<CommonFollow>> response) {
                        mView.showFollows(response.getData());
                    }
                });
    }
}
