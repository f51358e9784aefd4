package com.zaltaza.wisdom.homework.presenter;

import android.widget.ImageView;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.api.TaskApi;
import com.zaltaza.wisdom.homework.model.StuJobDetail;
import com.zaltaza.wisdom.homework.model.TransforEntity;
import com.zaltaza.wisdom.homework.view.ParentWorkDetailView;

import rx.Subscriber;

/**
 * Serves the parent's answer screens and the teacher's job editors: loads a job, turns an
 * uploaded file's object key into its link, has an audio or video answer transcoded, and submits
 * a job's answers. Answers go through the view's deliver* methods.
 */
public class HomeWorkPresenter extends BasePresenterIml<ParentWorkDetailView> {
    TaskApi api = mRetrofitClient.createService(TaskApi.class);

    public void getJobDetail(String userId, String token, String stuId, String taskId, String jobId) {
        mSubscription = api.getJobDetail(userId, token, stuId, taskId, jobId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<StuJobDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.deliverJobDetailError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<StuJobDetail> response) {
                        mView.deliverJobDetail(response.getData());
                    }
                });
    }

    /**
     * fileName and code are handed back unchanged with the link, so the screen can tie it to the
     * upload that asked.
     */
    public void imgUuidToLink(String uuid, String fileName, int code) {
        mSubscription = api.uuidToLink(uuid, "img")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.deliverLinkError(e.getMessage(), code);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.deliverLink(response.getData(), fileName, code);
                    }
                });
    }

    /**
     * position and the view are handed back with the result.
     */
    public void videoTransfer(String userId, String token, String accessoryUrl, int position, ImageView imageView) {
        mSubscription = api.vedioTransfer(userId, token, accessoryUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<TransforEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.deliverTransferError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<TransforEntity> response) {
                        mView.deliverTransfer(response.getData(), position, imageView);
                    }
                });
    }

    /**
     * accessoryJson is the JSON array of the job's answers; the server's message is shown on
     * success.
     */
    public void commitTask(String userId, String token, String stuTaskId, String jobId, String taskId, String accessoryJson) {
        mSubscription = api.submitJobAccess(userId, token, stuTaskId, jobId, taskId, accessoryJson)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.deliverCommitError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.deliverCommit(response.getMsg());
                    }
                });
    }
}
