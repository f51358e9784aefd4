/*
 * Drives the two-step phone binding. getVertiCode asks the server to send an SMS code to the
 * number, then bindPhone sends the number with that code and hands the returned account to the
 * view. Calling them in that order is the caller's job; nothing here stops bindPhone from running
 * first. Both requests run on the io scheduler, answer on the main thread and overwrite the shared
 * mSubscription.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.login.model.User;
import com.zaltaza.wisdom.mine.api.BindPhoneApi;
import com.zaltaza.wisdom.mine.view.BindPhoneView;

/**
 * 绑定手机号: sends the SMS code, then binds the number with it.
 */
public class BindPhonePresenter extends BasePresenterIml<BindPhoneView> {

    BindPhoneApi bindPhoneApi = mRetrofitClient.createService(BindPhoneApi.class);

    /**
     * 获取验证码
     */
    public void getVertiCode(String userId, String token, String phone) {
        mSubscription = bindPhoneApi.getVertiCode(userId, token, phone).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures of the code request go to showToastMessage, while bind failures go to
                // showErrorToast.
                mView.showToastMessage(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                // Only the server's message is passed on; the response data is ignored.
                mView.onGetCodeSuccess(response.getMsg());
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String userId, String token, String phone, String code) {
        mSubscription = bindPhoneApi.bindPhone(userId, token, phone, code).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<User>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showErrorToast(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<User> response) {
                // The bound user's account, passed as getData() returns it.
                mView.onBindSuccess(response.getData());
            }
        });
    }
}
