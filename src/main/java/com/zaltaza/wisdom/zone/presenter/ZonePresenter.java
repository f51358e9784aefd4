/*
 * Backs the zone home screen with four independent ZoneApi requests: banners, class information,
 * the star list and the class activity list. Each one reports to its own pair of success and
 * failure methods on ZoneView. Every request runs on RxJava's I/O scheduler and delivers on the
 * Android main thread, so the view can update widgets directly. All four assign the same inherited
 * mSubscription field, so when several are started together only the last one started is
 * referenced there.
 */
package com.zaltaza.wisdom.zone.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.api.ZoneApi;
import com.zaltaza.wisdom.zone.model.ClassActivity;
import com.zaltaza.wisdom.zone.model.ClassInfoModel;
import com.zaltaza.wisdom.zone.model.IZone;
import com.zaltaza.wisdom.zone.model.ZoneBanner;
import com.zaltaza.wisdom.zone.model.ZoneStar;
import com.zaltaza.wisdom.zone.view.ZoneView;

import java.util.List;

import rx.Subscriber;

public class ZonePresenter extends BasePresenterIml<ZoneView> implements IZone {
    /**
     * One ZoneApi instance, created when the presenter is constructed, serves all four requests.
     */
    ZoneApi api = mRetrofitClient.createService(ZoneApi.class);
    @Override
    public void getZoneBanner(String appKey, String deviceVersion,String xtokenRegionId) {
        // Banners come back as a list, BaseResponse<List<ZoneBanner>>, while the other three calls
        // return data that is a single model object.
        mSubscription=api.getBannerList(appKey,deviceVersion,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ZoneBanner>>>() {
                    // onCompleted is empty in every subscriber here: the view learns of an outcome
                    // only through onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getZoneBannerFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<ZoneBanner>> response) {
                        mView.getZoneBannerSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getClassInfo(String appKey, String deviceVersion,String xtokenRegionId) {
        // Same request and callbacks as HeadTeacherPresenter.getClassInfo, but reported to
        // ZoneView.
        mSubscription=api.getClassById(appKey,deviceVersion,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ClassInfoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getClassInfoFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ClassInfoModel> response) {
                        mView.getClassInfoSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getZoneStar(String appkey, String deviceVersion, String uuid, int listSize, String regionId) {
        // uuid and listSize are passed through unchanged; the parameter named regionId fills the
        // same position that the other methods call xtokenRegionId.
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

    @Override
    public void getClassActivity(String appKey, String deviceVersion, String uuid, int listSize, String xtokenRegionId) {
        // Matches ClassActivityPresenter.getClassActivity request for request, reporting to
        // ZoneView instead.
        mSubscription=api.getNoticeList(appKey,deviceVersion,uuid,listSize,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ClassActivity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the view as message text only, and e.getMessage() may be
                        // null.
                        mView.getClassActivityFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ClassActivity> response) {
                        mView.getClassActivitySuccess(response.getData());
                    }
                });
    }
}
