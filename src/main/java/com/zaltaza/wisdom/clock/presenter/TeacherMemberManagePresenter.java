/*
 * Two ClockService calls serve the member tab: a paged member list, and a status change for one
 * child. Both pass token before userId. The status change chooses its success callback from the
 * status it was sent.
 */
package com.zaltaza.wisdom.clock.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.api.ClockService;
import com.zaltaza.wisdom.clock.model.TeacherMemberManageModel;
import com.zaltaza.wisdom.clock.view.TeacherMemberManageView;

import rx.Subscriber;

/**
 * Loads a page of an activity's members (tag "0" taking part, "1" blacklisted), and puts a child
 * on the blacklist or takes it off.
 */
public class TeacherMemberManagePresenter extends BasePresenterIml<TeacherMemberManageView> {
    ClockService api = mRetrofitClient.createService(ClockService.class);

    public void getMemberData(String token, String userId, String activityId, String tag, String page, String pageSize) {
        // The whole TeacherMemberManageModel page goes to showMemberData; this presenter never
        // sets the rows' flag.
        mSubscription = api.pageMemberManageByTag(token, userId, activityId, tag, page, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<TeacherMemberManageModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showLoadError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<TeacherMemberManageModel> response) {
                        mView.showMemberData(response.getData());
                    }
                });
    }

    /**
     * status "1" blacklists the child, "0" lifts it.
     */
    public void joinBlackList(String token, String userId, String studentId, String stuActivityId, String status) {
        // All ids travel as strings, so a RowsBean's int stuActivityId must be turned into text by
        // the caller.
        mSubscription = api.setStudentStatus(token, userId, studentId, stuActivityId, status)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed change goes to showError, not showLoadError, so list failures
                        // and status failures stay apart.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // status is the method's own argument, read by the subscriber when the
                        // answer arrives. Any value other than "1", not only "0", is reported as a
                        // removal.
                        if ("1".equals(status)) {
                            mView.onBlackListJoined(response.getMsg());
                        } else {
                            mView.onBlackListRemoved(response.getMsg());
                        }
                    }
                });
    }
}
