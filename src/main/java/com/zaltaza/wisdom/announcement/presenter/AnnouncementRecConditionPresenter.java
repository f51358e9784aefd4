/*
 * Fetches the receive status of one announcement as a list and hands it to the view. The request
 * runs on the io scheduler and is observed on the Android main thread. The list goes to
 * showReceiveConditions, and any error message goes to showMessage. The new subscription replaces
 * whatever mSubscription held before.
 */
package com.zaltaza.wisdom.announcement.presenter;

import com.zaltaza.wisdom.announcement.api.AdviceApi;
import com.zaltaza.wisdom.announcement.model.AnnouncementReceiveCondition;
import com.zaltaza.wisdom.announcement.model.IAnnouncementRecCondition;
import com.zaltaza.wisdom.announcement.view.AnnouncementRecConView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import rx.Subscriber;

public class AnnouncementRecConditionPresenter extends BasePresenterIml<AnnouncementRecConView>
        implements IAnnouncementRecCondition {
    AdviceApi api = mRetrofitClient.createService(AdviceApi.class);
    @Override
    public void getRecCondition(String userId, String token, int adviceId) {
        mSubscription = api.getRecCondition(userId,token,adviceId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors share showMessage with other messages, so the view gets no
                        // separate error callback. Throwable.getMessage may be null here.
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<List<AnnouncementReceiveCondition>>)o);
                    }

                    public void handleResponse(BaseResponse<List<AnnouncementReceiveCondition>> response){
                        // A null data field reaches showReceiveConditions unchanged.
                        mView.showReceiveConditions(response.getData());
                    }
                });
    }
}
