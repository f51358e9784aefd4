/*
 * Wraps PunchService calls for the punch feeds and for actions on a single punch. The three feed
 * methods only build their Observable and pass it to loadDynamics, which subscribes and delivers
 * every feed page to the same two view callbacks. The praise, comment and delete methods each take
 * the position of the row acted on and return it untouched in their success callback. All calls
 * store their subscription in the one inherited mSubscription field, so it refers only to the most
 * recent request.
 */
package com.zaltaza.wisdom.clock.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.api.PunchService;
import com.zaltaza.wisdom.clock.model.ParentPunchDynamic;
import com.zaltaza.wisdom.clock.model.PunchDynamic;
import com.zaltaza.wisdom.clock.model.PunchPraise;
import com.zaltaza.wisdom.clock.view.PunchDynamicView;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads the punch feeds (parents' punches, the newest punches, one activity's punches) page by
 * page, and praises, comments on and deletes punches. Row actions hand the row's position back
 * with the answer.
 */
public class PunchDynamicPresenter extends BasePresenterIml<PunchDynamicView> {
    PunchService api = mRetrofitClient.createInterceptedService(PunchService.class);

    /**
     * Parents' punches; studentId narrows them to one child, activityId to one activity.
     */
    public void getParentDynamic(String userId, String token, int page, int pageSize, int isHistory,
                                 String time, String activityId, String studentId) {
        // isHistory and time are forwarded untouched to selectParentsDynamic.
        loadDynamics(api.selectParentsDynamic(userId, token, page, pageSize, isHistory, time, activityId, studentId));
    }

    /**
     * The newest punches of the teacher's activities.
     */
    public void getTeacherDynamic(String userId, String token, int page, int pageSize) {
        // Nothing in this request narrows the feed to one activity or child, unlike
        // getParentDynamic.
        loadDynamics(api.newestPages(userId, token, page, pageSize));
    }

    /**
     * The punches of one activity.
     */
    public void getTeacherPunchDynamic(String userId, String token, String activityId, int page, int pageSize) {
        loadDynamics(api.pagesByActivity(userId, token, activityId, page, pageSize));
    }

    /**
     * Shared by the three feed methods, since all of them answer with ParentPunchDynamic. The
     * callback does not say which feed a page came from, so a view that starts two feeds at once
     * cannot tell their pages apart.
     */
    private void loadDynamics(Observable<BaseResponse<ParentPunchDynamic>> request) {
        mSubscription = request
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ParentPunchDynamic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDynamicLoadFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ParentPunchDynamic> response) {
                        // Every feed arrives through onParentDynamicLoaded, the two teacher feeds
                        // included.
                        mView.onParentDynamicLoaded(response.getData());
                    }
                });
    }

    public void dynamicPraise(String userId, String token, String dynamicId, String studentId, String studentName,
                              String teacherName, int praiseType, int position) {
        // praiseType is forwarded as given. position is captured by the subscriber and returned
        // with the answer, so the PunchPraise for row 3 comes back tagged 3 and the view can
        // update that row alone.
        mSubscription = api.dynamicPraise(userId, token, dynamicId, studentId, studentName, teacherName, praiseType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PunchPraise>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed praise only shows a message and does not report position, so
                        // the view is not told which row failed.
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PunchPraise> response) {
                        mView.onPraiseUpdated(response.getData(), position);
                    }
                });
    }

    public void deletePunchDynamic(String userId, String token, String dynamicId, int position) {
        mSubscription = api.deleteDynamic(userId, token, dynamicId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onRequestError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The server's message and the row's position go back, so the view can
                        // drop that row. position is the row's index at the time of asking.
                        mView.onDynamicDeleted(response.getMsg(), position);
                    }
                });
    }

    public void dynamicEvaluate(String userId, String token, String dynamicId, String content, int position) {
        mSubscription = api.addComment(userId, token, dynamicId, content)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PunchDynamic.CommentRecordListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCommentError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PunchDynamic.CommentRecordListBean> response) {
                        // The comment as the server stored it comes back with the row's position,
                        // so the view can add it to that punch.
                        mView.onCommentAdded(response.getData(), position);
                    }
                });
    }

    public void deleteDynamicEvaluation(String userId, String token, int commentId, int position) {
        // commentId is an int here, while dynamicId is a String in the other calls; each matches
        // its service signature.
        mSubscription = api.deleteComment(userId, token, commentId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onCommentDeleteError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Only position goes back, not the comment id, so the view must itself
                        // know which comment it asked to remove.
                        mView.onCommentDeleted(position);
                    }
                });
    }
}
