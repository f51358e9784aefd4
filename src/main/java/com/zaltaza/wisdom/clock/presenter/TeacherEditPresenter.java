/*
 * Sends activity saves and image uuid-to-link requests to ClockService with RxJava, doing the
 * network work on the io scheduler and delivering results on the Android main thread. Each result
 * or error is passed on to the view. Both requests store their subscription in mSubscription, so
 * starting one replaces the reference held for the previous one.
 */
package com.zaltaza.wisdom.clock.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.api.ClockService;
import com.zaltaza.wisdom.clock.model.ITeacherEditActivity;
import com.zaltaza.wisdom.clock.view.TeacherEditActivityView;

import rx.Observer;
import rx.Subscriber;

public class TeacherEditPresenter extends BasePresenterIml<TeacherEditActivityView> implements ITeacherEditActivity {

    ClockService api;


    public TeacherEditPresenter() {
        // The Retrofit service is created once, from the inherited client, and shared by both
        // requests.
        api=mRetrofitClient.createService(ClockService.class);

    }

    @Override
    public void save(String userId, String activityId, String beginTime, String endTime, String title, String html, String cover) {
        mSubscription=api.saveActivity(userId,activityId,beginTime,endTime,title,html,cover)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showSaveError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // onNext receives a raw Object and casts it to BaseResponse<String>; only
                        // the response message reaches the view, and the data is not used.
                        handleSaveResponse((BaseResponse<String>)o);
                    }

                    private void handleSaveResponse(BaseResponse<String> o) {
                        mView.showToast(o.getMsg());
                    }

                });

    }

    @Override
    public void imgUuidToLink(String userId, String uuid,int code) {
        // code and uuid are not used in the request; they are handed back to the view in both
        // onError and showResult.
        mSubscription=api.convertUuidToLink(userId,"img")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToastWithCode(e.getMessage(),code);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleImgResponse((BaseResponse<String>)o);
                    }

                    private void handleImgResponse(BaseResponse<String> o) {
                        // The response data is passed on together with the uuid and code given to
                        // imgUuidToLink.
                        mView.showResult(o.getData(), uuid,code);
                    }

                });
    }
}
