/*
 * Fetches the teacher's course list with one TaskApi call and passes either the list or the error
 * message to the attached view.
 */
package com.zaltaza.wisdom.homework.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.api.TaskApi;
import com.zaltaza.wisdom.homework.model.ChooseCourseInfo;
import com.zaltaza.wisdom.homework.view.ChooseCourseView;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the courses the teacher teaches, for the course pickers of homework and clock-in.
 */
public class ChooseCoursePresenter extends BasePresenterIml<ChooseCourseView> {
    TaskApi api = mRetrofitClient.createService(TaskApi.class);

    public void getCourseList(String userId, String token) {
        // The request runs on the io scheduler and the callbacks run on the main thread, which
        // lets mView update widgets directly from onNext and onError.
        mSubscription = api.getCourseList(userId, token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ChooseCourseInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<ChooseCourseInfo>> response) {
                        // The list inside the response is handed on unchanged. onCompleted does
                        // nothing, so the view hears only through showCourses or showError.
                        mView.showCourses(response.getData());
                    }
                });
    }
}
