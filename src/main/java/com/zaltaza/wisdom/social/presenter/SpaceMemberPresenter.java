/*
 * Fetches the member entity of one space on an io thread and passes it whole to the view on the
 * main thread. No progress dialog or loadFail is involved; a failure only sends the exception
 * message to showError. Each call overwrites mSubscription.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.SpaceMemberEntity;
import com.zaltaza.wisdom.social.view.SpaceMemberView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the teachers and students of a space.
 */
public class SpaceMemberPresenter extends BasePresenterIml<SpaceMemberView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    public void getSpaceMemberInfo(String userId, String token, String spaceId) {
        mSubscription = api.getSpaceMemberInfo(userId, token, spaceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<SpaceMemberEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<SpaceMemberEntity> response) {
                        // The entity is handed over as returned, so any splitting of its contents
                        // is left to the view.
                        mView.showMembers(response.getData());
                    }
                });
    }
}
