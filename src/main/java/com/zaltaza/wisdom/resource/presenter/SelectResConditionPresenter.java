/*
 * Sends the school info request for the condition picker while a progress dialog is shown. On the
 * Android main thread it dismisses the dialog, then reports success or the error message.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.view.SelectResConditionView;

import rx.Subscriber;

/**
 * Requests the school info for the condition picker and tells the view when it ends.
 */
public class SelectResConditionPresenter extends BasePresenterIml<SelectResConditionView> {

    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    public void getSchoolInfo(String userId, String sign, String schoolId) {
        mView.showProgressDialog();
        mSubscription = resourceApi.getSchoolInfo(userId, sign, schoolId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden on both paths, before the toast or the success
                        // call, so it is dismissed whether the request fails or a response
                        // arrives.
                        mView.hideProgressDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.hideProgressDialog();
                        mView.loadSuccess();
                    }
                });
    }
}
