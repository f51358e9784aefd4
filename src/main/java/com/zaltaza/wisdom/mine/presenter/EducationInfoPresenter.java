/*
 * Fetches the education records of the user findUserId on behalf of userId and token, running the
 * InfoApi call on an IO thread and handing the list or the error message to the attached view on
 * the Android main thread.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.InfoApi;
import com.zaltaza.wisdom.mine.model.EducationInfo;
import com.zaltaza.wisdom.mine.view.EducationInfoView;

import java.util.List;

/**
 * 教育经历
 */
public class EducationInfoPresenter extends BasePresenterIml<EducationInfoView> {

    InfoApi educationInfoApi = mRetrofitClient.createService(InfoApi.class);

    public void getEducationInfo(String userId, String token, String findUserId) {
        // A later call overwrites the stored mSubscription reference; onCompleted does nothing
        // because each result is already shown in onNext.
        mSubscription = educationInfoApi.getEducationInfo(userId, token, findUserId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<List<EducationInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<EducationInfo>> listBaseResponse) {
                mView.showEducationInfo(listBaseResponse.getData());
            }
        });
    }
}
