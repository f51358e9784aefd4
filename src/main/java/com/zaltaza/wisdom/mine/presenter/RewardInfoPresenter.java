/*
 * Loads the user's reward entries for a typeId and hands the list to a RewardInfoView, running the
 * request on the io scheduler and delivering it on the main thread. The subscription replaces the
 * inherited mSubscription.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.InfoApi;
import com.zaltaza.wisdom.mine.model.IRewardInfo;
import com.zaltaza.wisdom.mine.model.RewardInfo;
import com.zaltaza.wisdom.mine.view.RewardInfoView;

import java.util.List;

/**
 * 奖励信息
 */
public class RewardInfoPresenter extends BasePresenterIml<RewardInfoView> implements IRewardInfo {

    /**
     * Created from the inherited mRetrofitClient, which must be set before this field initializer
     * runs.
     */
    InfoApi rewardInfoApi = mRetrofitClient.createService(InfoApi.class);
    @Override
    public void getRewardInfo(String accessToken, String userId, String typeId) {
        // Errors are collapsed into loadFail() without their message, and a successful response's
        // data reaches showRewardInfo unchanged, even if it is null.
        mSubscription = rewardInfoApi.getRewardInfo(accessToken, userId, typeId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<List<RewardInfo>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.loadFail();
            }

            @Override
            public void onNext(BaseResponse<List<RewardInfo>> listBaseResponse) {
                handleResponse(listBaseResponse);
            }
            //奖励信息
            public void handleResponse(BaseResponse<List<RewardInfo>> listBaseResponse) {
                mView.showRewardInfo(listBaseResponse.getData());
            }
        });
    }
}
