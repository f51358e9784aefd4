/*
 * Fetches one punch activity by id through PunchService. It hands the PunchEntity to
 * ActivityIntroView, or shows the error's message as a toast.
 */
package com.zaltaza.wisdom.clock.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.api.PunchService;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.clock.view.ActivityIntroView;

import rx.Subscriber;

/**
 * Loads one punch activity's details for its introduction screen.
 */
public class ActivityIntroPresenter extends BasePresenterIml<ActivityIntroView> {
    /**
     * Built while the presenter is constructed, so the inherited mRetrofitClient must already be
     * set by then.
     */
    PunchService api = mRetrofitClient.createInterceptedService(PunchService.class);

    public void getActivityIntro(String userId, String token, String activityId) {
        // The request runs on RxJava's io scheduler and its answer is delivered on the Android
        // main thread, so the view callbacks may touch widgets. mSubscription keeps the latest
        // call.
        mSubscription = api.getPunchEntity(userId, token, activityId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PunchEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PunchEntity> response) {
                        mView.showPunchEntity(response.getData());
                    }
                });
    }
}
