/*
 * Loads the user's title entries for a typeId and passes the list to a TitleInfoView, running on
 * the io scheduler and delivering on the main thread. The subscription replaces the inherited
 * mSubscription.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.InfoApi;
import com.zaltaza.wisdom.mine.model.ITitleInfo;
import com.zaltaza.wisdom.mine.model.TitleInfo;
import com.zaltaza.wisdom.mine.view.TitleInfoView;

import java.util.List;

/**
 * 称号信息
 */
public class TitleInfoPresenter extends BasePresenterIml<TitleInfoView> implements ITitleInfo {

    /**
     * Created from the inherited mRetrofitClient, which must be set before this field initializer
     * runs.
     */
    InfoApi titleInfoApi = mRetrofitClient.createService(InfoApi.class);
    @Override
    public void getTitleInfo(String accessToken, String userId, String typeId) {
        // A failure only triggers loadFail() and drops the exception's message; on success
        // getData() is forwarded even when it is null.
        mSubscription = titleInfoApi.getTitleInfo(accessToken, userId, typeId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<List<TitleInfo>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.loadFail();
            }

            @Override
            public void onNext(BaseResponse<List<TitleInfo>> listBaseResponse) {
                handleResponse(listBaseResponse);
            }
            //称号信息
            public void handleResponse(BaseResponse<List<TitleInfo>> listBaseResponse) {
                mView.showTitleInfo(listBaseResponse.getData());
            }
        });
    }
}
