/*
 * Fetches a class activity list from ZoneApi.getNoticeList and hands the result, or the error
 * message, to the attached ClassActivityView. The request runs on RxJava's I/O scheduler and both
 * callbacks run on the Android main thread. The view, the Retrofit client and the subscription
 * holder all come from BasePresenterIml, and the view must be attached before a response arrives
 * because both callbacks call mView directly.
 */
package com.zaltaza.wisdom.zone.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.api.ZoneApi;
import com.zaltaza.wisdom.zone.model.ClassActivity;
import com.zaltaza.wisdom.zone.model.IClassActiivty;
import com.zaltaza.wisdom.zone.view.ClassActivityView;

import rx.Subscriber;

public class ClassActivityPresenter extends BasePresenterIml<ClassActivityView> implements IClassActiivty {
    /**
     * Built by a field initializer, which Java runs after the superclass constructor, so
     * mRetrofitClient must already be set by then.
     */
    ZoneApi api = mRetrofitClient.createService(ZoneApi.class);
    @Override
    public void getClassActivity(String appKey, String deviceVersion, String uuid, int listSize, String xtokenRegionId) {
        mSubscription= api.getNoticeList(appKey,deviceVersion,uuid,listSize,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ClassActivity>>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getClassActivityFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ClassActivity> response) {
                        mView.getClassActivitySuccess(response.getData());
                    }
                });
    }
}
