/*
 * Requests the current class's information through ZoneApi.getClassById and reports it to
 * HeadTeacherView. The network work runs on the I/O scheduler and the callbacks run on the Android
 * main thread. ZonePresenter.getClassInfo makes the same request with the same callbacks, but for
 * ZoneView.
 */
package com.zaltaza.wisdom.zone.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.api.ZoneApi;
import com.zaltaza.wisdom.zone.model.ClassInfoModel;
import com.zaltaza.wisdom.zone.model.IHeadTeacher;
import com.zaltaza.wisdom.zone.view.HeadTeacherView;

import rx.Subscriber;

public class HeadTeacherPresenter extends BasePresenterIml<HeadTeacherView> implements IHeadTeacher{
    ZoneApi api = mRetrofitClient.createService(ZoneApi.class);
    @Override
    public void getClassInfo(String appKey, String deviceVersion,String xtokenRegionId) {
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
                        // Forwards the payload without inspecting it, so a response whose data is
                        // null reaches the view as null.
                        mView.getClassInfoSuccess(response.getData());
                    }
                });
    }
}
