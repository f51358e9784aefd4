/*
 * Fetches another user's circle list through SocialService and changes one circle's membership
 * through CommentService, each on an io thread with results delivered on the Android main thread.
 * getContactZone stores the looked-up user id in findUserId, and updateZoneState reuses it on
 * success to reload the list. So getContactZone must have run first for that reload to target the
 * same user. Each call overwrites the inherited mSubscription, which therefore refers only to the
 * latest request.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.ZoneState;
import com.zaltaza.wisdom.social.view.ContactZoneView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads another user's circles, and joins ("0") or leaves ("1") one of them. After a join or leave
 * the list is asked for again, so the view can update the changed row from the server.
 */
public class ContactZonePresenter extends BasePresenterIml<ContactZoneView> {

    /**
     * Both services are built when the presenter is constructed, from the mRetrofitClient
     * inherited from BasePresenterIml.
     */
    SocialService api = mRetrofitClient.createService(SocialService.class);
    CommentService zoneApi = mRetrofitClient.createService(CommentService.class);
    private String findUserId;

    public void getContactZone(String userId, String token, String findUserId) {
        // Stored before the request is made, so a later updateZoneState refresh targets this user
        // even if this load fails.
        this.findUserId = findUserId;
        mSubscription = api.getContactZone(userId, token, findUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<MyZone>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load failures go to showMessage, while join or leave failures in
                        // updateZoneState go to showToast instead.
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<MyZone>> response) {
                        mView.showZones(response.getData());
                    }
                });
    }

    public void updateZoneState(final String userId, final String token, String circleId, String state) {
        mSubscription = zoneApi.updateZoneState(userId, token, circleId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ZoneState>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ZoneState> response) {
                        // The view gets the new state first and the list is then fetched again;
                        // the refresh reuses the caller's userId and token, which are final so the
                        // anonymous subscriber can capture them, plus the stored findUserId.
                        mView.onZoneStateChanged(response.getData());
                        getContactZone(userId, token, findUserId);
                    }
                });
    }
}
