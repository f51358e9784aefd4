/*
 * Fetches every resource of one subject in a single request, showing the view's progress dialog
 * first. The resource list or error message is then delivered to the view on the Android main
 * thread.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.model.HomeResourceSubject;
import com.zaltaza.wisdom.resource.view.ResourceSubjectView;

import java.util.List;

import rx.Subscriber;

/**
 * Loads all resources of one subject.
 */
public class ResourceSubjectPresenter2 extends BasePresenterIml<ResourceSubjectView> {

    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    public void getAllResourceSubject(String userId, String sign, String subjectId) {
        // Called on the caller's thread before subscribing, so the dialog is up before the request
        // can finish.
        mView.showProgressDialog();
        mSubscription = resourceApi.getAllResourceBySubjectId(userId, sign, subjectId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<HomeResourceSubject.ResourceInfoBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<HomeResourceSubject.ResourceInfoBean>> response) {
                        // The list arrives unpaged and is handed on as returned, so an empty or
                        // null list reaches showSubjects unchanged.
                        mView.showSubjects(response.getData());
                    }
                });
    }
}
