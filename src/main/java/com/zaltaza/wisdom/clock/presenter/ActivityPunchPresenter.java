package com.zaltaza.wisdom.clock.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.api.PunchService;
import com.zaltaza.wisdom.clock.model.UUidLinkEntity;
import com.zaltaza.wisdom.clock.view.ActivityPunchView;

import java.util.List;

import rx.Subscriber;

/**
 * Publishes a punch, and turns the object keys of its uploaded files into links.
 */
public class ActivityPunchPresenter extends BasePresenterIml<ActivityPunchView> {
    PunchService api = mRetrofitClient.createInterceptedService(PunchService.class);

    /**
     * accessoryJson is the JSON array of the punch's parts; the server's message is shown on
     * success.
     */
    public void publishDynamic(String userId, String token, String activityId, String studentId,
                               String studentName, String studentPhoto, String accessoryJson) {
        mSubscription = api.publishDynamic(userId, token, activityId, studentId, studentName, studentPhoto, accessoryJson)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onPublishError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.onPublishSuccess(response.getMsg());
                    }
                });
    }

    /**
     * fileName and code are handed back unchanged with the answer, so the screen can tie it to
     * the upload that asked.
     */
    public void uuidToLink(String uuid, String fileName, int code) {
        mSubscription = api.batchUuidToImgLink(uuid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<UUidLinkEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onUploadFailed(e.getMessage(), code);
                    }

                    @Override
                    public void onNext(BaseResponse<List<UUidLinkEntity>> response) {
                        mView.onUploadLinked(response.getData(), fileName, code);
                    }
                });
    }
}
