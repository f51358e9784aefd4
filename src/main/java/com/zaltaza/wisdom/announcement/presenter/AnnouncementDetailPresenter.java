/*
 * Loads one announcement's detail and confirms an announcement for the user through the advice
 * API. Both methods run their request on the io scheduler and deliver results on the Android main
 * thread, where the inner subscriber hands the response to the view. Errors from either request go
 * to showDetailError, so that callback alone does not tell the view which request failed. Each
 * call stores its subscription in the shared mSubscription field, replacing the reference held
 * before.
 */
package com.zaltaza.wisdom.announcement.presenter;

import com.zaltaza.wisdom.announcement.api.AdviceApi;
import com.zaltaza.wisdom.announcement.model.AnnouncementSentEntity;
import com.zaltaza.wisdom.announcement.model.IAnnouncementDetail;
import com.zaltaza.wisdom.announcement.view.AnnouncementDetailView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import rx.Subscriber;

public class AnnouncementDetailPresenter extends BasePresenterIml<AnnouncementDetailView> implements IAnnouncementDetail {

    /**
     * The service is created during field initialisation, so mRetrofitClient must already be set
     * when this initializer runs.
     */
    AdviceApi api = mRetrofitClient.createService(AdviceApi.class);

    @Override
    public void getAnnouncementDetail(String userId, String token, String parentId , int adviceId) {
        mSubscription = api.getAnnouncementDetail(userId,token,parentId,adviceId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showDetailError(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // Only the raw BaseResponse type is checked by this cast; the generic element type
                // is unchecked, so a payload of another type would fail only where the view uses
                // it.
                handleResponse((BaseResponse<AnnouncementSentEntity>)o);
            }

            public void handleResponse(BaseResponse<AnnouncementSentEntity> response){
                // getData is handed to the view as is, so a null payload arrives there as null.
                mView.showAnnouncementDetail(response.getData());
            }
        });
    }

    @Override
    public void confirmAnnouncement(String userId, String token, int adviceid) {
        mSubscription = api.confirmAnnouncement(userId,token,adviceid).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showDetailError(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse)o);
            }

            public void handleResponse(BaseResponse response){
                // Only the response message is forwarded; any data in the response is not read.
                mView.showConfirmResult(response.getMsg());
            }
        });
    }
}
