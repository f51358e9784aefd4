/*
 * Requests a class space's groups on an IO thread and delivers them to the view on the main
 * thread. A result goes to showClassGroups, and a failure's message goes to showError. The
 * subscription is stored in mSubscription, which each call replaces.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.ClassGroup;
import com.zaltaza.wisdom.social.view.ClassGroupView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the groups of a class space with their members.
 */
public class ClassGroupPresenter extends BasePresenterIml<ClassGroupView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    public void getClassGroupInfo(String userId, String token, String spaceId) {
        mSubscription = api.getClassGroupInfo(userId, token, spaceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ClassGroup>>>() {
                    // Left empty because all the work happens in onNext and onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<ClassGroup>> response) {
                        // getData() goes to the view exactly as returned; nothing is filtered or
                        // checked here.
                        mView.showClassGroups(response.getData());
                    }
                });
    }
}
