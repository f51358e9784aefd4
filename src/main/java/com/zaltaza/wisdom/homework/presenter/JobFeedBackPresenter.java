/*
 * Fetches one pupil's answers to a task and asks the server to transcode an audio or video answer,
 * each as a single RxJava request run on the io scheduler and answered on the Android main thread.
 * Both methods report to the attached view through mView and store their subscription in the
 * shared mSubscription field, so after two calls it holds only the later one. videoTransfer
 * carries the TaskEntity and ImageView it was given into its callback unchanged, so the view
 * learns which answer and which tapped view the transcoded file belongs to.
 */
package com.zaltaza.wisdom.homework.presenter;

import android.widget.ImageView;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.api.TaskApi;
import com.zaltaza.wisdom.homework.model.JobFeedBack;
import com.zaltaza.wisdom.homework.model.TaskEntity;
import com.zaltaza.wisdom.homework.model.TransforEntity;
import com.zaltaza.wisdom.homework.view.JobFeedBackView;

import rx.Subscriber;

/**
 * Loads a pupil's answers to a homework task, and has an audio or video answer transcoded before
 * it is played.
 */
public class JobFeedBackPresenter extends BasePresenterIml<JobFeedBackView> {
    /**
     * Built once, when the presenter is constructed; Java runs this initializer after the base
     * class constructor, so mRetrofitClient must already be set by then.
     */
    TaskApi api = mRetrofitClient.createService(TaskApi.class);

    public void getJobFeedBack(String userId, String token, String stuId, String taskId, String stuTaskId) {
        mSubscription = api.getStudentTaskDetail(userId, token, stuId, taskId, stuTaskId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<JobFeedBack>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for an exception that carries no message, so
                        // the toast may receive null.
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<JobFeedBack> response) {
                        mView.showFeedBack(response.getData());
                    }
                });
    }

    /**
     * The answer and the view it was tapped on are handed back with the result.
     */
    public void videoTransfer(String userId, String token, String accessoryUrl, TaskEntity taskEntity, ImageView imageView) {
        mSubscription = api.vedioTransfer(userId, token, accessoryUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<TransforEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onTransferError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<TransforEntity> response) {
                        mView.onTransferSuccess(response.getData(), taskEntity, imageView);
                    }
                });
    }
}
