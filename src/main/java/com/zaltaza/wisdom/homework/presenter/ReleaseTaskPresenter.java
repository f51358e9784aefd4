/*
 * Runs two requests for a teacher: a page of released tasks, and the teacher's classes used as
 * that page's filter. Both run on the RxJava io scheduler, answer on the Android main thread,
 * report failures through the same showError, and store their subscription in the shared
 * mSubscription field, so calling both in a row leaves only the second one's there. A page goes to
 * deliverReleaseTasks, which hands it to both showTaskList and showReleaseTasks, so either screen
 * can use this presenter.
 */
package com.zaltaza.wisdom.homework.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.api.TaskApi;
import com.zaltaza.wisdom.homework.model.GetAllClassListInfo;
import com.zaltaza.wisdom.homework.model.ReleaseTaskInfo;
import com.zaltaza.wisdom.homework.view.ReleaseTaskView;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the teacher's released homework page by page (queryType: the class to filter by, 0 for
 * all), and the teacher's classes for the filter.
 */
public class ReleaseTaskPresenter extends BasePresenterIml<ReleaseTaskView> {
    TaskApi api = mRetrofitClient.createService(TaskApi.class);

    public void getReleaseTaskInfo(String userId, String token, int page, int pageSize, int queryType) {
        // page, pageSize and queryType go to the server as given; nothing here checks their range
        // or tracks which page comes next.
        mSubscription = api.getReleaseTaskList(userId, token, page, pageSize, queryType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ReleaseTaskInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ReleaseTaskInfo> response) {
                        mView.deliverReleaseTasks(response.getData());
                    }
                });
    }

    public void getAllClassList(String userId, String token) {
        mSubscription = api.teacherGetAllClassList(userId, token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<GetAllClassListInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same callback as the task-list failure, so a failed class list and a
                        // failed page look alike to the view.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<GetAllClassListInfo>> response) {
                        mView.showClassList(response.getData());
                    }
                });
    }
}
