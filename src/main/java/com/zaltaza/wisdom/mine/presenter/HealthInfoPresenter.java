/*
 * Fetches the medical-check records of findUserId for userId and token through InfoApi,
 * subscribing on the IO scheduler and observing on the main thread so the view receives the list
 * or the error there.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.InfoApi;
import com.zaltaza.wisdom.mine.model.HealthInfo;
import com.zaltaza.wisdom.mine.view.HealthInfoView;

import java.util.List;

/**
 * 体检信息
 */
public class HealthInfoPresenter extends BasePresenterIml<HealthInfoView> {

    InfoApi healthInfoApi = mRetrofitClient.createService(InfoApi.class);

    public void getHealthInfo(String userId, String token, String findUserId) {
        mSubscription = healthInfoApi.getHealthInfo(userId, token, findUserId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<List<HealthInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the throwable's message reaches the view, so an error without a message
                // passes null to showError.
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<HealthInfo>> listBaseResponse) {
                // Only getData() is forwarded; the envelope's other fields are dropped.
                mView.showHealthInfo(listBaseResponse.getData());
            }
        });
    }
}
