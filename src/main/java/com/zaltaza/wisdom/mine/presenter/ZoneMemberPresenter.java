/*
 * Loads a zone's member list and lets the user follow or unfollow a member, reporting each outcome
 * to a ZoneMemberView. Every request runs on the io scheduler and calls back on the main thread.
 * Only the member load is stored in the inherited mSubscription, while the follow and unfollow
 * subscriptions are not kept. Follow and unfollow ignore the response content on success and
 * signal only that the call completed.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.mine.model.ZoneMember;
import com.zaltaza.wisdom.mine.view.ZoneMemberView;
import com.zaltaza.wisdom.social.model.IZoneMember;

/**
 * 圈子成员
 */
public class ZoneMemberPresenter extends BasePresenterIml<ZoneMemberView> implements IZoneMember {

    /**
     * Created from the inherited mRetrofitClient, which must be set before this field initializer
     * runs.
     */
    CommentService zoneMemberApi = mRetrofitClient.createService(CommentService.class);
    @Override
    public void getZoneMember(String accessToken, String userId, String zoneId, int pageNo, int pageSize) {
        // pageNo and pageSize are forwarded without checks, and the whole ZoneMember payload is
        // handed to the view.
        mSubscription = zoneMemberApi.getZoneMember(accessToken, userId, zoneId, pageNo, pageSize).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<ZoneMember>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<ZoneMember> memberBaseResponse) {
                handleResponse(memberBaseResponse);
            }
            //圈子成员
            public void handleResponse(BaseResponse<ZoneMember> memberBaseResponse) {
                mView.showZoneMember(memberBaseResponse.getData());
            }
        });
    }
    @Override
    public void followPerson(String accessToken, String userId, String followUserId) {
        // The Subscription returned here is discarded rather than stored in mSubscription, so this
        // request is not tracked the way the member load is.
        zoneMemberApi.followPerson(accessToken, userId, followUserId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showFollowError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                handleResponse(stringBaseResponse);
            }
            //关注
            public void handleResponse(BaseResponse<String> stringBaseResponse) {
                // The String payload is ignored; any response emitted through onNext is shown as a
                // successful follow.
                mView.showFollowSuccess();
            }
        });
    }
    @Override
    public void cancelFollowPerson(String accessToken, String userId, String followUserId) {
        // Mirrors followPerson with its own error and success callbacks, and its Subscription is
        // likewise not stored.
        zoneMemberApi.cancelFollowPerson(accessToken, userId, followUserId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showCancelFollowError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                handleResponse(stringBaseResponse);
            }
            //取消关注
            public void handleResponse(BaseResponse<String> response) {
                mView.showCancelFollowSuccess();
            }
        });
    }
}
