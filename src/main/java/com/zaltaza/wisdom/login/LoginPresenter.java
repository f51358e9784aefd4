/*
 * Starts a login with account, password and device id on the RxJava io scheduler and reports on
 * the Android main thread: either the User from the response's data, or the error's message.
 */
package com.zaltaza.wisdom.login;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.login.model.User;
import com.zaltaza.wisdom.network.api.LoginService;

import rx.Subscriber;

/**
 * Logs in with account, password and the device id, and hands the signed-in user to the screen.
 */
public class LoginPresenter extends BasePresenterIml<LoginView> {

    LoginService loginService = mRetrofitClient.createService(LoginService.class);

    public void onNetLogin(String account, String password, String deviceUuid) {
        // Shown before the request starts; neither callback below dismisses it.
        mView.showProgressDialog();
        mSubscription = loginService.loginWithDevice(account, password, deviceUuid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<User>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may be null for an exception that carries no message.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<User> response) {
                        mView.onLoginSuccess(response.getData());
                    }
                });
    }
}
