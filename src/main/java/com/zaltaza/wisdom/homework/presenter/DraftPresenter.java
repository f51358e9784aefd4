/*
 * Sends draft and homework requests through TaskApi and routes their results to DraftView
 * callbacks. Each method subscribes on the IO scheduler and delivers on the Android main thread,
 * so the view is only called on the UI thread. Each also stores its subscription in the shared
 * mSubscription field, which keeps only the most recent call's subscription. All three methods
 * leave onCompleted empty, so only onNext and onError reach the view.
 */
package com.zaltaza.wisdom.homework.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.api.TaskApi;
import com.zaltaza.wisdom.homework.model.HomeWorkShareEntity;
import com.zaltaza.wisdom.homework.model.IDraftView;
import com.zaltaza.wisdom.homework.view.DraftView;

import rx.Subscriber;

public class DraftPresenter extends BasePresenterIml<DraftView> implements IDraftView {
    /**
     * Initialised as a field, which relies on mRetrofitClient already being set. The superclass
     * constructor runs before this initialiser.
     */
    TaskApi apiService = mRetrofitClient.createService(TaskApi.class);

    public DraftPresenter() {
    }

    @Override
    public void commitUpdateTask(String id, String userId, int courseId, String title, int attachmentId, String content, String taskJson) {
        // On success the server message goes to onDraftSaved. On error the exception message goes
        // to onDraftFailed.
        mSubscription = apiService.commitUpdateTask(id, userId, courseId, title, attachmentId, content, taskJson)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDraftFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse response) {
                        mView.onDraftSaved(response.getMsg());
                    }
                });
    }

    @Override
    public void commitUpdateHomeWork(String id, String userId, int courseId, String title, int attachmentId, String content) {
        // On success the response data goes to onDraftLoaded and then onShareLoaded. On error the
        // exception message goes to onDraftSaved.
        mSubscription = apiService.commitUpdateHomeWork(id, userId, courseId, title, attachmentId, content)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDraftSaved(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    // onNext passes a raw BaseResponse here, so getData is handed to the view
                    // without a checked conversion to HomeWorkShareEntity.
                    public void handleResponse(BaseResponse<HomeWorkShareEntity> response) {
                        mView.onDraftLoaded(response.getData());
                        mView.onShareLoaded(response.getData());
                    }
                });
    }

    @Override
    public void saveHomeWork(String userId, String courseId, String title, String content, String beginDate, String endDate, String taskJson, String multimedia, String type) {
        // On success the response data goes to onShareLoaded and then onDraftLoaded, the reverse
        // of commitUpdateHomeWork. On error the exception message goes to onDraftDeleted.
        mSubscription = apiService.saveHomeWork(userId, courseId, title, content, beginDate, endDate, taskJson, multimedia, type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDraftDeleted(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<HomeWorkShareEntity> response) {
                        mView.onShareLoaded(response.getData());
                        mView.onDraftLoaded(response.getData());
                    }
                });
    }
}
