/*
 * Calls ClockService for an activity's statistics and routes each answer to the view type its
 * caller is expected to implement. The presenter is typed to BaseView, so each success handler
 * casts mView to the interface it needs. Both error handlers use showError, which BaseView offers
 * to every view.
 */
package com.zaltaza.wisdom.clock.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.api.ClockService;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageAllModel;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageModel;
import com.zaltaza.wisdom.clock.view.TeacherActivityManageAllView;
import com.zaltaza.wisdom.clock.view.TeacherActivityManageView;

import rx.Subscriber;

/**
 * Loads an activity's punch statistics for the management tabs. It serves two views: the today
 * and yesterday tabs (TeacherActivityManageView, getManageData) and the whole-run tab
 * (TeacherActivityManageAllView, getAllData); each tab calls only its own method.
 */
public class TeacherActivityManagePresenter extends BasePresenterIml<BaseView> {
    ClockService api = mRetrofitClient.createService(ClockService.class);

    /**
     * One day's ranking; dayType "0" is today and "1" yesterday.
     */
    public void getManageData(String activityId, String dayType, String token) {
        // The argument order is activityId, dayType, then token, and no userId is sent.
        mSubscription = api.getDakaRanking(activityId, dayType, token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<TeacherActivityManageModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both tabs' failures go through showError, with no sign of which request
                        // failed.
                        mView.showError(e.getMessage());
                    }

                    // The cast to TeacherActivityManageView throws ClassCastException if a view
                    // without that interface calls getManageData. The same holds for getAllData
                    // and TeacherActivityManageAllView.
                    @Override
                    public void onNext(BaseResponse<TeacherActivityManageModel> response) {
                        ((TeacherActivityManageView) mView).showManageData(response.getData());
                    }
                });
    }

    /**
     * One page of the record of every day of the activity.
     */
    public void getAllData(String activityId, String token, int page) {
        // page is sent as a string; for example, 2 becomes "2".
        mSubscription = api.getAllDayRecord(activityId, token, String.valueOf(page))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<TeacherActivityManageAllModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<TeacherActivityManageAllModel> response) {
                        ((TeacherActivityManageAllView) mView).onDataLoaded(response.getData());
                    }
                });
    }
}
