/*
 * Runs two independent PunchService requests for a parent's screen: a page of the activities the
 * child joined, and one child's punch state for today in one activity. Each answer goes to its own
 * ParentPunchView callback on the main thread, and each failure goes to its own error callback.
 */
package com.zaltaza.wisdom.clock.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.api.PunchService;
import com.zaltaza.wisdom.clock.model.ParentJoinActivity;
import com.zaltaza.wisdom.clock.model.ParentPunchState;
import com.zaltaza.wisdom.clock.view.ParentPunchView;

import rx.Subscriber;

/**
 * Loads the activities a parent's child takes part in, and whether the child may punch in today.
 */
public class ParentPunchPresenter extends BasePresenterIml<ParentPunchView> {
    PunchService api = mRetrofitClient.createInterceptedService(PunchService.class);

    public void getParentJoinActivity(String userId, String token, int page, int pageSize) {
        // Both methods assign the one inherited mSubscription field. Starting a request here
        // replaces the reference to any getParentPunchState request still running.
        mSubscription = api.getParentJoinActivity(userId, token, page, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ParentJoinActivity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showTip(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ParentJoinActivity> response) {
                        // The whole ParentJoinActivity page is passed on, because the presenter
                        // keeps no pages of its own.
                        mView.showJoinActivity(response.getData());
                    }
                });
    }

    public void getParentPunchState(String userId, String token, String activityId, String studentId) {
        mSubscription = api.getTodayDynamicData(userId, token, activityId, studentId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ParentPunchState>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here goes to showSignFailure rather than showTip, so the
                        // screen can treat a failed state check apart from a failed list load.
                        mView.showSignFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ParentPunchState> response) {
                        mView.showPunchState(response.getData());
                    }
                });
    }
}
