/*
 * Loads the user's resume entries for a typeId and hands the list to a ResumeInfoView, running the
 * request on the io scheduler and delivering it on the main thread. The subscription replaces the
 * inherited mSubscription.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.InfoApi;
import com.zaltaza.wisdom.mine.model.IResumeInfo;
import com.zaltaza.wisdom.mine.model.ResumeInfo;
import com.zaltaza.wisdom.mine.view.ResumeInfoView;

import java.util.List;

/**
 * 简历信息
 */
public class ResumeInfoPresenter extends BasePresenterIml<ResumeInfoView> implements IResumeInfo {

    /**
     * Created from the inherited mRetrofitClient, which must be set before this field initializer
     * runs.
     */
    InfoApi resumeInfoApi = mRetrofitClient.createService(InfoApi.class);
    @Override
    public void getResumeInfo(String accessToken, String userId, String typeId) {
        // On failure the view only learns that loading failed; the exception's message is dropped,
        // and on success getData() is passed through even if it is null.
        mSubscription = resumeInfoApi.getResumeInfo(accessToken, userId, typeId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<List<ResumeInfo>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.loadFail();
            }

            @Override
            public void onNext(BaseResponse<List<ResumeInfo>> listBaseResponse) {
                handleResponse(listBaseResponse);
            }
            //简历信息
            public void handleResponse(BaseResponse<List<ResumeInfo>> listBaseResponse) {
                mView.showResumeInfo(listBaseResponse.getData());
            }
        });
    }
}
