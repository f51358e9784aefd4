/*
 * Fetches the legacy app centre's groups for a user and token and hands them to the attached view.
 * The request runs on the IO scheduler and its callbacks on the Android main thread, so view
 * methods are called on the UI thread. The subscription is stored in the base class field, which
 * cancels it when the presenter is destroyed.
 */
package com.zaltaza.wisdom.application.presenter;

import com.zaltaza.wisdom.application.api.AppListApi;
import com.zaltaza.wisdom.application.model.AppListEntity;
import com.zaltaza.wisdom.application.view.AppListView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the app groups of the legacy app centre.
 */
public class AppListPresenter extends BasePresenterIml<AppListView> {

    /**
     * Built once per presenter from the shared network client instance.
     */
    AppListApi api = mRetrofitClient.createInterceptedService(AppListApi.class);

    public void getAppList(String userId, String token) {
        mSubscription = api.getAppList(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<AppListEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view only as the throwable's message text, which may be
                        // null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<AppListEntity>> response) {
                        // Passes the envelope's data list to the view.
                        mView.showAppList(response.getData());
                    }
                });
    }
}
