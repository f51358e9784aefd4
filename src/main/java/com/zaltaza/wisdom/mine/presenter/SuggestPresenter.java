/*
 * Submits a feedback text and a contact phone for the user and reports the outcome to a
 * SuggestView. A progress dialog is shown first, then the request runs on the io scheduler and
 * reports on the main thread, replacing the inherited mSubscription.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.SuggestApi;
import com.zaltaza.wisdom.mine.model.ISuggest;
import com.zaltaza.wisdom.mine.view.SuggestView;

/**
 * 意见反馈
 */
public class SuggestPresenter extends BasePresenterIml<SuggestView> implements ISuggest {

    /**
     * Created from the inherited mRetrofitClient, which must be set before this field initializer
     * runs.
     */
    SuggestApi suggestApi = mRetrofitClient.createService(SuggestApi.class);

    @Override
    public void publishSuggest(String accessToken, String userId, String feedContent, String feedPhone) {
        // Shown on the calling thread before the request is built, so it is visible even if
        // building the request throws.
        mView.showProgressDialog();
        mSubscription = suggestApi.publishSuggest(accessToken, userId, feedContent, feedPhone).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                handleResponse(stringBaseResponse);
            }
            //意见反馈
            public void handleResponse(BaseResponse<String> stringBaseResponse) {
                // The result passed on is getData(), not getMsg(), unlike the String responses in
                // the other presenters here that show the message.
                mView.showSuggestResult(stringBaseResponse.getData());
            }
        });
    }
}
