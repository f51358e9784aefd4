/*
 * Sends three independent requests for a parent's view of a task: fetch the task, submit the
 * pupil's answers, and clear the task's reminder. Each runs on the RxJava io scheduler and reports
 * on the Android main thread, and each overwrites the shared mSubscription field with its own
 * subscription. A failed load reports through onTaskLoadError, while submit and reminder failures
 * both go to showToast, so the view cannot tell those two apart by callback.
 */
package com.zaltaza.wisdom.homework.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.api.TaskApi;
import com.zaltaza.wisdom.homework.model.StudentTask;
import com.zaltaza.wisdom.homework.view.ParentWorkListView;

import rx.Subscriber;

/**
 * Loads a homework task as a pupil's parent gets it, submits the pupil's answers, and closes the
 * task's reminder.
 */
public class ParentWorkListPresenter extends BasePresenterIml<ParentWorkListView> {
    /**
     * Created during construction, after the base constructor has run, from the inherited
     * mRetrofitClient.
     */
    TaskApi api = mRetrofitClient.createService(TaskApi.class);

    public void getTaskNoticeDetail(String userId, String token, String taskId, String stuId) {
        mSubscription = api.getTaskNoticeDetail(userId, token, taskId, stuId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<StudentTask>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onTaskLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<StudentTask> response) {
                        // Only the data part of the response, the task, is handed on to the view.
                        mView.showTaskDetail(response.getData());
                    }
                });
    }

    public void submitTask(String userId, String token, String taskId, String stuTaskId) {
        mSubscription = api.submitStuTask(userId, token, taskId, stuTaskId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Success carries only the response's message text; the data part of the
                        // response is not read.
                        mView.onSubmitSuccess(response.getMsg());
                    }
                });
    }

    public void updateHintStatus(String userId, String token, String taskId, String stuTaskId) {
        mSubscription = api.hideStuTaskHintStatus(userId, token, taskId, stuTaskId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares showToast with submitTask's failure, so the message text is all
                        // that tells the two apart.
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // As in submitTask, the response's message text rather than its data goes
                        // to hideTips.
                        mView.hideTips(response.getMsg());
                    }
                });
    }
}
