/*
 * Drives the my-zone screen with four requests through one CommentService: the user's zone list,
 * the hot zone list, a paged hot topic list, and a change of a zone's state. Each request
 * subscribes on the io scheduler and delivers on the main thread. Each one also overwrites the
 * inherited mSubscription, so if getZoneInfo and getHotZoneInfo are started back to back, only the
 * hot-zone request is held there. Apart from getZoneInfo, which falls back to showMessage, each
 * request has its own error callback, so one failed section does not mix its message with the
 * others.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.mine.view.MyZoneView;
import com.zaltaza.wisdom.social.model.IMyZone;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.Topic;
import com.zaltaza.wisdom.social.model.ZoneState;

import java.util.List;

/**
 * 我的空间
 */
public class MyZonePresenter extends BasePresenterIml<MyZoneView> implements IMyZone {

    /**
     * Created from the inherited mRetrofitClient during construction, after the base constructor
     * has run.
     */
    CommentService zoneApi = mRetrofitClient.createService(CommentService.class);
    @Override
    public void getZoneInfo(String accessToken, String userId, String type) {
        // getZoneInfo and getHotZoneInfo take the same arguments and both yield a List of MyZone.
        // They differ only in the endpoint called and in which view callbacks receive the success
        // and the error.
        mSubscription = zoneApi.getZoneInfo(accessToken, userId, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<List<MyZone>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<MyZone>> listBaseResponse) {
                handleResponse(listBaseResponse);
            }
            //圈子信息
            public void handleResponse(BaseResponse<List<MyZone>> listBaseResponse) {
                mView.showZoneInfo(listBaseResponse.getData());
            }
        });
    }
    @Override
    public void getHotZoneInfo(String accessToken, String userId, String type) {
        mSubscription = zoneApi.getHotZoneInfo(accessToken, userId, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<List<MyZone>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Failures here go to showHotZoneError, not showMessage, so the view can handle
                // the hot list apart from the main zone list.
                mView.showHotZoneError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<MyZone>> listBaseResponse) {
                handleResponse(listBaseResponse);
            }
            //热门圈子
            public void handleResponse(BaseResponse<List<MyZone>> listBaseResponse) {
                mView.showHotZoneInfo(listBaseResponse.getData());
            }
        });
    }
    @Override
    public void getHotTopic(String accessToken, String userId, int pageNo, int pageSize) {
        // The payload is a single Topic object passed whole to the view, and pageNo and pageSize
        // are forwarded without checks.
        mSubscription = zoneApi.getHotTopic(accessToken, userId, pageNo, pageSize).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<Topic>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showHotTopicError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Topic> topicBaseResponse) {
                handleResponse(topicBaseResponse);
            }
            //热门话题
            public void handleResponse(BaseResponse<Topic> topicBaseResponse) {
                mView.showHotTopic(topicBaseResponse.getData());
            }
        });
    }
    @Override
    public void updateZoneState(String accessToken, String userId, String schoolZoneId, String state) {
        // state is sent as a String, and the view is given the ZoneState returned by the server,
        // not the value that was requested.
        mSubscription = zoneApi.updateZoneState(accessToken, userId, schoolZoneId, state).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<ZoneState>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showZoneStateError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<ZoneState> zoneStateBaseResponse) {
                handleResponse(zoneStateBaseResponse);
            }
            //改变圈子状态
            public void handleResponse(BaseResponse<ZoneState> zoneStateBaseResponse) {
                mView.showZoneState(zoneStateBaseResponse.getData());
            }
        });
    }
}
