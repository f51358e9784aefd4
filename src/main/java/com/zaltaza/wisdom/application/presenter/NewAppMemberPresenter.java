/*
 * Requests the tags a user is authorised for, filtered by an integer type, on an I/O thread, then
 * hands the resulting list to the view on the main thread, or hands over the error message on
 * failure.
 */
package com.zaltaza.wisdom.application.presenter;

import com.zaltaza.wisdom.application.api.TagApi;
import com.zaltaza.wisdom.application.model.INewAppMember;
import com.zaltaza.wisdom.application.model.NewAppMember;
import com.zaltaza.wisdom.application.view.NewAppMemberView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NewAppMemberPresenter extends BasePresenterIml<NewAppMemberView> implements INewAppMember {

    /**
     * Created during construction from the inherited client, which must be ready once the base
     * constructor has run.
     */
    TagApi api = mRetrofitClient.createInterceptedService(TagApi.class);

    @Override
    public void getAppList(String userId, String token, int type) {
        // Replaces the inherited subscription reference, so an earlier request is no longer held
        // there.
        mSubscription = api.getAuthTags(userId, token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<NewAppMember>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<NewAppMember>> newAppMemberResponse) {
                        handleResponse(newAppMemberResponse);
                    }

                    private void handleResponse(BaseResponse<List<NewAppMember>> newAppMemberResponse) {
                        // The list reaches the view as returned; no emptiness check happens here.
                        mView.showAppList(newAppMemberResponse.getData());
                    }
                });
    }
}
