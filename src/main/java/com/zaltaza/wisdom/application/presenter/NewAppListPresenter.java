/*
 * Fetches either the app list or the teaching-management data for one user, role, duty,
 * organization and tab. Each request runs on an I/O thread and reports to the view on the main
 * thread. Each response's data goes to the view unchanged, with no status check here, and each
 * error passes only its message. Both calls store their subscription in the same inherited field,
 * so only the latest request is referenced there.
 */
package com.zaltaza.wisdom.application.presenter;

import com.zaltaza.wisdom.application.api.ApplyApi;
import com.zaltaza.wisdom.application.model.INewAppList;
import com.zaltaza.wisdom.application.model.NewAppEntity;
import com.zaltaza.wisdom.application.model.TeachingManage;
import com.zaltaza.wisdom.application.view.NewAppListView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 新的应用管理器，区分家长，学生，老师的
 */

public class NewAppListPresenter extends BasePresenterIml<NewAppListView> implements INewAppList {

    /**
     * Built while the presenter is constructed, after the base constructor has run, so the
     * inherited client must already be set by then.
     */
    ApplyApi api = mRetrofitClient.createInterceptedService(ApplyApi.class);

    @Override
    public void getAppList(String userId, String token, String roleId, String dutyId, String organizationId, String tab) {
        mSubscription = api.getApplyInfo(userId, token, roleId, dutyId, organizationId, tab)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<NewAppEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message can be null for exceptions created without one.
                        mView.showLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<NewAppEntity> newAppListResponse) {
                        handleResponse(newAppListResponse);
                    }

                    private void handleResponse(BaseResponse<NewAppEntity> newAppListResponse) {
                        mView.showAppList(newAppListResponse.getData());
                    }
                });

    }

    @Override
    public void getTeachingManageList(String userId, String token, String roleId, String dutyId, String organizationId, String tab) {
        mSubscription = api.getTeachingInfo(userId, token, roleId, dutyId, organizationId, tab)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<TeachingManage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showTeachingError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<TeachingManage> teachingManageBaseResponse) {
                        handleResponse(teachingManageBaseResponse);
                    }

                    private void handleResponse(BaseResponse<TeachingManage> teachingManageBaseResponse) {
                        // Teaching results and errors go to their own view callbacks, so they
                        // never reach the app grid's error view.
                        mView.showTeachingManage(teachingManageBaseResponse.getData());
                    }
                });
    }
}
