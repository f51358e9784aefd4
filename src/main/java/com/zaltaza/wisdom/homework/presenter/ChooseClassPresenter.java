/*
 * Fetches a course's classes with one TaskApi call. The request runs on the io scheduler, and the
 * class list or the error is delivered to the attached view on the Android main thread.
 */
package com.zaltaza.wisdom.homework.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.api.TaskApi;
import com.zaltaza.wisdom.homework.model.ChooseClassInfo;
import com.zaltaza.wisdom.homework.view.ChooseClassView;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the classes the teacher teaches a course in, with their pupils, for the class pickers.
 */
public class ChooseClassPresenter extends BasePresenterIml<ChooseClassView> {
    /**
     * Built in a field initializer, which runs after BasePresenterIml's own initialization, so
     * mRetrofitClient must already be set by then.
     */
    TaskApi api = mRetrofitClient.createService(TaskApi.class);

    public void getClassList(String userId, String token, int courseId) {
        // Each call overwrites mSubscription, so only the latest request's subscription stays held
        // in this field.
        mSubscription = api.getClassList(userId, token, courseId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ChooseClassInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for exceptions created without a message, so
                        // the view may receive null here.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<ChooseClassInfo>> response) {
                        mView.showClassList(response.getData());
                    }
                });
    }
}
