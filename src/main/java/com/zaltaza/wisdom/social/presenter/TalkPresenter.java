/*
 * Fetches talk pages from three endpoints and sends praise and reply actions, each on an io thread
 * with results on the main thread. The three loaders differ only in the endpoint and its key
 * (spaceId, findUserId or none). All three end in showTalkList on success, or in loadFail followed
 * by showError on failure. Praise and reply results go to their own callbacks instead. All five
 * methods write the same mSubscription, so starting an action while a page loads replaces the
 * stored reference to that load.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.TalkInfoEntity;
import com.zaltaza.wisdom.social.view.TalkView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads talks from one source (a space, another user, or the user's own), and praises or replies to
 * one. Praise and reply failures go to showMessage.
 */
public class TalkPresenter extends BasePresenterIml<TalkView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    /**
     * page is forwarded as given and no page counter is kept, so loading more means calling again
     * with the next number.
     */
    public void getSpaceTalkInfo(String userId, String token, String spaceId, int page) {
        mSubscription = api.getSpaceTalkInfo(userId, token, spaceId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<TalkInfoEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On every loader, loadFail runs before showError, so the view leaves its
                        // loading state before the error text arrives.
                        mView.loadFail();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<TalkInfoEntity>> response) {
                        mView.showTalkList(response.getData());
                    }
                });
    }

    /**
     * Same flow as getSpaceTalkInfo, but keyed by the viewed user's findUserId instead of a space.
     */
    public void getPersonSpaceTalkInfo(String userId, String token, String findUserId, int page) {
        mSubscription = api.getPersonSpaceTalkInfo(userId, token, findUserId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<TalkInfoEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFail();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<TalkInfoEntity>> response) {
                        mView.showTalkList(response.getData());
                    }
                });
    }

    /**
     * Keyed only by the caller's own userId; the request carries no space or target user.
     */
    public void getMyTalkInfo(String userId, String token, int page) {
        mSubscription = api.getMyTalkInfo(userId, token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<TalkInfoEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFail();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<TalkInfoEntity>> response) {
                        mView.showTalkList(response.getData());
                    }
                });
    }

    /**
     * replyType and isPraise are sent unchanged; the presenter neither toggles a stored state nor
     * touches the talk list, leaving any row update to the view's onPraiseSuccess with the
     * returned string.
     */
    public void isPraiseTalk(String userId, String token, String talkId, String replyType, String isPraise) {
        mSubscription = api.isPraiseTalk(userId, token, talkId, replyType, isPraise)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Action failures use showMessage rather than showError and do not call
                        // loadFail.
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.onPraiseSuccess(response.getData());
                    }
                });
    }

    public void discussReply(String userId, String token, String talkId, String replyType, String reply) {
        // The server answers with a list of reply entries, which showReplySuccess receives instead
        // of a reloaded talk page.
        mSubscription = api.discussReply(userId, token, talkId, replyType, reply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<TalkInfoEntity.ReplyListEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<TalkInfoEntity.ReplyListEntity>> response) {
                        mView.showReplySuccess(response.getData());
                    }
                });
    }
}
