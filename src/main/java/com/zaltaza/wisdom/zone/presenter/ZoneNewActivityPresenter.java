/*
 * Creates a new class activity by sending its title, content, start time and end time, together
 * with the user's credentials, to ZoneApi.saveActivity. It then reports the saved
 * ZoneNewActivityModel, or the failure message, to ZoneNewActivityView. The request runs on the
 * I/O scheduler and the callbacks run on the Android main thread.
 */
package com.zaltaza.wisdom.zone.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.api.ZoneApi;
import com.zaltaza.wisdom.zone.model.IZoneNewActivity;
import com.zaltaza.wisdom.zone.model.ZoneNewActivityModel;
import com.zaltaza.wisdom.zone.view.ZoneNewActivityView;

import rx.Subscriber;

public class ZoneNewActivityPresenter extends BasePresenterIml<ZoneNewActivityView> implements IZoneNewActivity {
    ZoneApi api = mRetrofitClient.createService(ZoneApi.class);
    @Override
    public void createNewActivity(String noticeTitle, String noticeContent, String startTime, String endTime, String userId, String xtoken, String xtokenRegionId) {
        // startTime and endTime go to the server as the strings given, with no parsing or ordering
        // check here.
        mSubscription=api.saveActivity(noticeTitle,noticeContent,startTime,endTime,userId,xtoken,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ZoneNewActivityModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is forwarded, and e.getMessage() may be null.
                        mView.createNewActivityFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ZoneNewActivityModel> response) {
                        mView.createNewActivitySuccess(response.getData());
                    }
                });
    }
}
