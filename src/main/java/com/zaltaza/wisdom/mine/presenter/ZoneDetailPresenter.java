/*
 * Drives the zone detail screen with five requests through one CommentService: the zone itself, a
 * page of its members, a page of its topics, a change of its state, and its hot topic. Each
 * request subscribes on the io scheduler, delivers on the main thread and overwrites the inherited
 * mSubscription. Because the screen typically fires several of these at once, mSubscription ends
 * up holding whichever was started last. Each success hands getData() straight to a matching view
 * method. Failures go to a per-request error callback, except member loading, which falls back to
 * showMessage.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.mine.model.ZoneMember;
import com.zaltaza.wisdom.mine.view.ZoneDetailView;
import com.zaltaza.wisdom.social.model.IZoneDetail;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.Topic;
import com.zaltaza.wisdom.social.model.ZoneState;

/**
 * 圈子详情
 */
public class ZoneDetailPresenter extends BasePresenterIml<ZoneDetailView> implements IZoneDetail {

    /**
     * Created from the inherited mRetrofitClient, which must be set before this field initializer
     * runs.
     */
    CommentService zoneDetailApi = mRetrofitClient.createService(CommentService.class);
    @Override
    public void getZoneDetail(String accessToken, String userId, String zoneId) {
        // The zone's detail arrives as a single MyZone, not a list, and is shown whole.
        mSubscription = zoneDetailApi.getZoneDetail(accessToken, userId, zoneId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<MyZone>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showZoneDetailError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MyZone> myZoneBaseResponse) {
                handleResponse(myZoneBaseResponse);
            }
            //圈子详情
            public void handleResponse(BaseResponse<MyZone> myZoneBaseResponse) {
                mView.showZoneDetail(myZoneBaseResponse.getData());
            }
        });
    }
    @Override
    public void getZoneMember(String accessToken, String userId, String zoneId, int pageNo, int pageSize) {
        // pageNo and pageSize are forwarded without checks, and the ZoneMember payload goes to the
        // view whole, so any paging data it carries is left to the view.
        mSubscription = zoneDetailApi.getZoneMember(accessToken, userId, zoneId, pageNo, pageSize).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<ZoneMember>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<ZoneMember> zoneMemberBaseResponse) {
                handleResponse(zoneMemberBaseResponse);
            }
            //圈子成员
            public void handleResponse(BaseResponse<ZoneMember> zoneMemberBaseResponse) {
                mView.showZoneMember(zoneMemberBaseResponse.getData());
            }
        });
    }
    @Override
    public void getZoneTopic(String accessToken, String userId, String zoneId, int pageNo, int pageSize) {
        // Returns one Topic object per page; pageNo and pageSize pass through to the endpoint
        // unchanged.
        mSubscription = zoneDetailApi.getZoneTopic(accessToken, userId, zoneId, pageNo, pageSize).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<Topic>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showZoneTopicError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Topic> topicBaseResponse) {
                handleResponse(topicBaseResponse);
            }
            //圈子话题
            public void handleResponse(BaseResponse<Topic> topicBaseResponse) {
                mView.showZoneTopic(topicBaseResponse.getData());
            }
        });
    }
    @Override
    public void updateZoneState(String accessToken, String userId, String schoolZoneId, String state) {
        // The state is sent as a String, and the view is shown the ZoneState the server returns,
        // so the screen reflects the server's answer rather than the requested value.
        mSubscription = zoneDetailApi.updateZoneState(accessToken, userId, schoolZoneId, state).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<ZoneState>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showZoneStateError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<ZoneState> ZoneStateBaseResponse) {
                handleResponse(ZoneStateBaseResponse);
            }
            //改变圈子状态
            public void handleResponse(BaseResponse<ZoneState> ZoneStateBaseResponse) {
                mView.showZoneState(ZoneStateBaseResponse.getData());
            }

        });
    }
    @Override
    public void getZoneHotTopic(String accessToken, String userId, String zoneId) {
        // Unlike getZoneTopic, this yields a single Topic.RowsEntity, one topic row rather than a
        // page, and it takes no paging arguments.
        mSubscription = zoneDetailApi.getZoneHotTopic(accessToken, userId, zoneId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<Topic.RowsEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showZoneHotTopicError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Topic.RowsEntity> rowsEntityBaseResponse) {
                handleResponse(rowsEntityBaseResponse);
            }
            //热门话题
            public void handleResponse(BaseResponse<Topic.RowsEntity> RowsEntityBaseResponse) {
                mView.showZoneHotTopic(RowsEntityBaseResponse.getData());
            }
        });
    }
}
