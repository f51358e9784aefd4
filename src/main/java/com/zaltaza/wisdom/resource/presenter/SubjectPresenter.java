/*
 * Requests a page of subjects for a grade and course on the IO scheduler. On the Android main
 * thread it hands the view the inner subject list bean or the error message.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.model.SubjectList;
import com.zaltaza.wisdom.resource.view.SubjectListView;

import rx.Subscriber;

/**
 * Loads the subject list pages for the chosen grade and course.
 */
public class SubjectPresenter extends BasePresenterIml<SubjectListView> {

    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    public void getSubjectList(String userId, String sign, String gradeId, String courseId, int page) {
        mSubscription = resourceApi.getSubjectList(userId, sign, gradeId, courseId, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<SubjectList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures arrive as e.getMessage(), which can be null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<SubjectList> response) {
                        SubjectList subjectList = response.getData();
                        // Unwraps the response to its inner SubjectListBean. When the data is
                        // null, the view receives null instead of a NullPointerException being
                        // thrown inside onNext.
                        mView.onSubjectListLoaded(subjectList == null ? null : subjectList.getSubjectList());
                    }
                });
    }
}
