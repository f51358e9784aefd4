/*
 * Loads two lists for one target, its comments and its praises, through DynamicCommentApi and
 * reports each to CommentListView on the main thread through separate success and failure
 * callbacks. Both methods share one api instance and write to the same inherited mSubscription
 * field, so after both are called only the later call's subscription is referenced there. Both
 * results arrive as the same model type, ClassDynamicComment.
 */
package com.zaltaza.wisdom.zone.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.zone.api.DynamicCommentApi;
import com.zaltaza.wisdom.zone.model.ClassDynamicComment;
import com.zaltaza.wisdom.zone.model.ICommentAndPraiseList;
import com.zaltaza.wisdom.zone.view.CommentListView;

import rx.Subscriber;

public class CommentListPresenter extends BasePresenterIml<CommentListView> implements ICommentAndPraiseList{
    DynamicCommentApi api = mRetrofitClient.createService(DynamicCommentApi.class);

    @Override
    public void getCommentList(String userId, String xtoken, int targetId, int listSize, String xtokenRegionId) {
        // The request runs on the I/O scheduler and the callbacks move to the main thread so the
        // view can touch UI widgets; targetId and listSize go to the API unchanged.
        mSubscription=api.getCommentList(userId,xtoken,targetId,listSize,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ClassDynamicComment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for exceptions built without a message, and
                        // that null reaches the view as it is.
                        mView.getCommentListFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ClassDynamicComment> response) {
                        mView.getCommentListSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getPraiseList(String userId, String xtoken, int targetId, int listSize, String xtokenRegionId) {
        mSubscription=api.getDynamicPraiseList(userId,xtoken,targetId,listSize,xtokenRegionId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ClassDynamicComment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getPraiseListFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ClassDynamicComment> response) {
                        mView.getPraiseListSuccess(response.getData());
                    }
                });
    }
}
