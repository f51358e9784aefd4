/*
 * Drives the growth-tree screen with three ZoneApi requests: the tree itself, a page of growth
 * entries, and the score for a given date and type. Each runs on the I/O scheduler and reports to
 * a matching success or failure method on ZoneTreeView on the Android main thread. The three share
 * the api instance and the inherited mSubscription field, which holds only the most recently
 * started request.
 */
package com.zaltaza.wisdom.zone.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.api.ZoneApi;
import com.zaltaza.wisdom.zone.model.IZoneTree;
import com.zaltaza.wisdom.zone.model.ZoneTree;
import com.zaltaza.wisdom.zone.model.ZoneTreeDynamic;
import com.zaltaza.wisdom.zone.view.ZoneTreeView;

import rx.Subscriber;

public class ZoneTreePresenter extends BasePresenterIml<ZoneTreeView> implements IZoneTree{
    ZoneApi api = mRetrofitClient.createService(ZoneApi.class);
    @Override
    public void getZoneTree(String appKey, String deviceVersion,String token, String xtokenRegionId) {
        // token is sent alongside appKey and deviceVersion, and the response data is a single
        // ZoneTree object.
        mSubscription=api.getSpaceTreeList(appKey,deviceVersion,token,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ZoneTree>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getZoneTreeFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ZoneTree> response) {
                        mView.getZoneTreeSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getZoneTreeDynamic(String userId, String xtoken, int listIndex, String listSize, String xtokenRegionId) {
        // listIndex is an int and listSize a String; both are forwarded to getGrowthList as given,
        // so paging is decided by the caller and the server.
        mSubscription=api.getGrowthList(userId,xtoken,listIndex,listSize,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ZoneTreeDynamic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getZoneTreeDynamicFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ZoneTreeDynamic> response) {
                        // The ZoneTreeDynamic payload is passed on unchecked, null included.
                        mView.getZoneTreeDynamicSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getZonetTreeIncrease(String userId, String xtoken, String iDate, String type, String xtokenRegionId) {
        // getScoreByDate returns its data as a plain String, which is handed to the view without
        // parsing; iDate and type are also sent as strings unchanged.
        mSubscription=api.getScoreByDate(userId,xtoken,iDate,type,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other callbacks, only e.getMessage() is forwarded, and it can
                        // be null.
                        mView.getZoneTreeIncreaseFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.getZoneTreeIncreaseSuccess(response.getData());
                    }
                });
    }
}
