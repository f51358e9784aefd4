/*
 * Serves the invite and binding screens with three requests: the teacher's class list, adding a
 * remark for an account, and obtaining a bind code. All of them go through one InviteBindApi
 * instance, subscribe on the io scheduler and deliver on the main thread, and each replaces the
 * inherited mSubscription, so only the latest request is held there. On success the view receives
 * the response data for the class list but the response message for the remark and the bind code.
 * On failure each request reports the exception's message through its own view callback.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.InviteBindApi;
import com.zaltaza.wisdom.mine.model.ClassList;
import com.zaltaza.wisdom.mine.model.IInviteBind;
import com.zaltaza.wisdom.mine.view.InviteBindView;

import java.util.List;

/**
 * 邀请、绑定
 */
public class InviteBindPresenter extends BasePresenterIml<InviteBindView> implements IInviteBind {

    /**
     * Built from the inherited mRetrofitClient while this object is constructed, so that client
     * must be set by the time the base constructor has returned.
     */
    InviteBindApi inviteBindApi = mRetrofitClient.createService(InviteBindApi.class);
    @Override
    public void getTeacherClass(String accessToken, String userId) {
        // The class list from getData() is passed on unchanged, so a null or empty list reaches
        // showClassList as is.
        mSubscription = inviteBindApi.getTeacherClass(accessToken, userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<List<ClassList>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<ClassList>> listBaseResponse) {
                handleResponse(listBaseResponse);
            }
            //班级列表
            public void handleResponse(BaseResponse<List<ClassList>> listBaseResponse) {
                mView.showClassList(listBaseResponse.getData());
            }
        });
    }
    @Override
    public void addRemarks(String accessToken, String userId, String accountId) {
        // The body is typed as String, yet the text shown on success comes from getMsg(), not
        // getData().
        mSubscription = inviteBindApi.addRemarks(accessToken, userId, accountId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showRemarksError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                handleResponse(stringBaseResponse);
            }
            public void handleResponse(BaseResponse<String> stringBaseResponse) {
                mView.showRemarks(stringBaseResponse.getMsg());
            }
        });
    }

    @Override
    public void addCode(String accessToken, String userId, String accountId) {
        // A raw BaseResponse is enough here because only the message is read from it.
        mSubscription = inviteBindApi.addCode(accessToken, userId, accountId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Failures of addCode are reported through showBindCodeFailure.
                mView.showBindCodeFailure(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                handleResponse(baseResponse);
            }
            public void handleResponse(BaseResponse baseResponse) {
                // The server's message string is what gets handed to the view for sharing as the
                // invitation.
                mView.shareBindInvitation(baseResponse.getMsg());
            }
        });
    }

}
