/*
 * Asks ClockService's pageActivityByTag for one page of a teacher's activities. It hands the
 * TeacherHistoryActivityModel, or the error's message, to TeacherHistoryActivityView on the main
 * thread.
 */
package com.zaltaza.wisdom.clock.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.api.ClockService;
import com.zaltaza.wisdom.clock.model.TeacherHistoryActivityModel;
import com.zaltaza.wisdom.clock.view.TeacherHistoryActivityView;

import rx.Subscriber;

/**
 * Loads a page of the teacher's activities for one tab (tag "1" not started, "2" ongoing, "3"
 * ended).
 */
public class TeacherHistoryActivityPresenter extends BasePresenterIml<TeacherHistoryActivityView> {
    ClockService api = mRetrofitClient.createService(ClockService.class);

    public void getHistoryActivity(String userId, String token, String tag, String page, String pageSize) {
        // page and pageSize travel as strings, and tag selects the tab. The presenter keeps no
        // paging state, so the view tracks which page comes next.
        mSubscription = api.pageActivityByTag(userId, token, tag, page, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<TeacherHistoryActivityModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.deliverHistoryError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<TeacherHistoryActivityModel> response) {
                        // The model's rows are PunchEntity objects, the same Parcelable type the
                        // screens pass on.
                        mView.deliverHistory(response.getData());
                    }
                });
    }
}
