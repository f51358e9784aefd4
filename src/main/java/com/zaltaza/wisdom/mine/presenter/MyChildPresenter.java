/*
 * Fetches the user's children and family bindings and removes one binding, passing each result to
 * a MyChildView. Both requests run on the io scheduler, deliver on the main thread and overwrite
 * the inherited mSubscription, so only the most recent one is kept there. A list load that fails
 * reports through showMessage, while a failed unbind reports through showMyChildError, which lets
 * the view treat the two cases differently.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.MyChildApi;
import com.zaltaza.wisdom.mine.model.IMyChild;
import com.zaltaza.wisdom.mine.model.MyChildInfo;
import com.zaltaza.wisdom.mine.view.MyChildView;

import java.util.List;

import rx.Observer;

/**
 * 我的小孩，家庭成员管理
 */
public class MyChildPresenter extends BasePresenterIml<MyChildView> implements IMyChild {

    /**
     * Created from the inherited mRetrofitClient during construction, after the base constructor
     * has run.
     */
    MyChildApi myChildApi = mRetrofitClient.createService(MyChildApi.class);
    @Override
    public void getMyChildInfo(String accessToken, String userId) {
        // An rx.Observer is passed instead of a Subscriber; subscribe accepts both and returns a
        // Subscription that is stored the same way.
        mSubscription = myChildApi.getMyChildInfo(accessToken, userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<List<MyChildInfo>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<MyChildInfo>> listBaseResponse) {
                handleResponse(listBaseResponse);
            }
            //我的小孩，家庭成员管理
            public void handleResponse(BaseResponse<List<MyChildInfo>> listBaseResponse) {
                mView.showMyChildInfo(listBaseResponse.getData());
            }
        });
    }
    @Override
    public void removeBind(String accessToken, String userId, String wiseType, String bindData) {
        // wiseType and bindData are forwarded exactly as given, with no validation here.
        mSubscription = myChildApi.removeBind(accessToken, userId, wiseType, bindData).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showMyChildError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                handleResponse(stringBaseResponse);
            }
            //解除绑定关系
            public void handleResponse(BaseResponse<String> stringBaseResponse) {
                // The unbind result is taken from getMsg(), so the view shows the server's message
                // rather than the data field.
                mView.showRemoveBindResult(stringBaseResponse.getMsg());
            }
        });
    }
}
