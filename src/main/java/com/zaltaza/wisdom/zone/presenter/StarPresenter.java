/*
 * Fetches the zone star list with ZoneApi.getSpaceStarList and passes the ZoneStar data, or the
 * error message, to StarView. The request runs on the I/O scheduler and the view is called on the
 * Android main thread. ZonePresenter.getZoneStar issues the identical request for ZoneView.
 */
package com.zaltaza.wisdom.zone.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.api.ZoneApi;
import com.zaltaza.wisdom.zone.model.IStar;
import com.zaltaza.wisdom.zone.model.ZoneStar;
import com.zaltaza.wisdom.zone.view.StarView;

import rx.Subscriber;

public class StarPresenter extends BasePresenterIml<StarView> implements IStar {
    ZoneApi api= mRetrofitClient.createService(ZoneApi.class);
    @Override
    public void getZoneStar(String appkey, String deviceVersion, String uuid, int listSize, String regionId) {
        // The assignment keeps the subscription in the inherited mSubscription field; a second
        // call replaces that reference with the newer request's.
        mSubscription=api.getSpaceStarList(appkey,deviceVersion,uuid,listSize,regionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ZoneStar>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getZoneStarFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ZoneStar> response) {
                        mView.getZoneStarSuccess(response.getData());
                    }
                });
    }
}
