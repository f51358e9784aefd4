/*
 * Fetches one user's role information for a given name and shows it in a RoleInfoView, displaying
 * a progress dialog first. The request runs on the io scheduler and its callbacks run on the main
 * thread.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.RoleInfoApi;
import com.zaltaza.wisdom.mine.model.IRoleInfo;
import com.zaltaza.wisdom.mine.model.RoleInfo;
import com.zaltaza.wisdom.mine.view.RoleInfoView;

/**
 * 角色信息
 */
public class RoleInfoPresenter extends BasePresenterIml<RoleInfoView> implements IRoleInfo {

    RoleInfoApi roleInfoApi = mRetrofitClient.createService(RoleInfoApi.class);
    @Override
    public void getRoleInfo(String accessToken, String userId, String name) {
        // The dialog appears synchronously on the calling thread before the network call starts.
        mView.showProgressDialog();
        // The returned Subscription is not stored in mSubscription, unlike the requests in the
        // other presenters here.
        roleInfoApi.getRoleInfo(accessToken, userId, name).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<RoleInfo>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<RoleInfo> infoBaseResponse) {
                handleResponse(infoBaseResponse);
            }
            //角色信息
            public void handleResponse(BaseResponse<RoleInfo> infoBaseResponse) {
                // loadSuccess() is called before showRoleInfo(), so the view's success state is
                // set before it receives the data.
                mView.loadSuccess();
                mView.showRoleInfo(infoBaseResponse.getData());
            }
        });
    }
}
