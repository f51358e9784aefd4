/*
 * Fetches the announcements the user has sent and passes the list to the view. The call runs on
 * the io scheduler and answers on the Android main thread; the list goes to showSentAnnouncements
 * and errors go to showSentListError. The subscription is kept in the inherited mSubscription
 * field, replacing the earlier reference.
 */
package com.zaltaza.wisdom.announcement.presenter;

import com.zaltaza.wisdom.announcement.api.AdviceApi;
import com.zaltaza.wisdom.announcement.model.AnnouncementSentEntity;
import com.zaltaza.wisdom.announcement.model.IAnnouncementSent;
import com.zaltaza.wisdom.announcement.view.AnnouncementSentView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import rx.Subscriber;

public class AnnouncementSentPresenter extends BasePresenterIml<AnnouncementSentView> implements IAnnouncementSent{
    AdviceApi api = mRetrofitClient.createService(AdviceApi.class);
    @Override
    public void  getAnnouncementSentList(String userId , String token){
        mSubscription = api.getAnnouncementSentList(userId,token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text may be null, because Throwable.getMessage can return
                        // null.
                        mView.showSentListError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<List<AnnouncementSentEntity>>)o);
                    }

                    public void handleResponse(BaseResponse<List<AnnouncementSentEntity>> response){
                        // The list is passed on as received; a null or empty list is left for the
                        // view to handle.
                        mView.showSentAnnouncements(response.getData());
                    }
                });
    }

}
