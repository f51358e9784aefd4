/*
 * Sends a new activity's classes, subject, name, period, allowed types and text to ClockService's
 * addActivity. It passes the ShareEntity the server answers to TeacherNewActivityView, and any
 * failure reaches the view as a message.
 */
package com.zaltaza.wisdom.clock.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.api.ClockService;
import com.zaltaza.wisdom.clock.model.ShareEntity;
import com.zaltaza.wisdom.clock.view.TeacherNewActivityView;

import rx.Subscriber;

/**
 * Creates a punch activity for the chosen classes and answers the link to share it.
 */
public class NewActivityPresenter extends BasePresenterIml<TeacherNewActivityView> {
    /**
     * Made with createService, while the punch presenters build PunchService with
     * createInterceptedService.
     */
    ClockService api = mRetrofitClient.createService(ClockService.class);

    /**
     * classList is the JSON array of the chosen classes; type holds the allowed type codes.
     */
    public void createNewActivity(String userId, String token, String classList, String subjectId, String subjectName,
                                  String name, String beginTime, String endTime, String type, String content) {
        // Every argument goes to the server as given, all as strings, beginTime and endTime
        // included. The call runs on the io scheduler and answers on the main thread.
        mSubscription = api.addActivity(userId, token, classList, subjectId, subjectName, name, beginTime, endTime, type, content)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ShareEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() can return null, and is passed on as it is.
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ShareEntity> response) {
                        // The ShareEntity carries the title and link the screen can then offer for
                        // sharing.
                        mView.showShareEntity(response.getData());
                    }
                });
    }
}
