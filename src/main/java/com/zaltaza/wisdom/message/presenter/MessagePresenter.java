/*
 * Runs the message centre's six requests against MessageApi, and every request is built the same
 * way. The call is subscribed on the io scheduler and observed on the Android main thread. Its
 * data or message goes to one MessageView callback and its error text to another. Every request
 * overwrites the shared mSubscription, so that field holds only the latest subscription. Row
 * positions pass through the callbacks unchanged so the view can update the matching row.
 */
package com.zaltaza.wisdom.message.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.message.api.MessageApi;
import com.zaltaza.wisdom.message.model.Message;
import com.zaltaza.wisdom.message.model.NewMessage;
import com.zaltaza.wisdom.message.model.NewMessageList;
import com.zaltaza.wisdom.message.model.WorkEntity;
import com.zaltaza.wisdom.message.view.MessageView;

import java.util.List;

import rx.Subscriber;

/**
 * The message centre: OA news, paged messages and their read mark, homework notices and their
 * deletion, and the user's OA notices and to-dos. Each request answers the view through its own
 * pair of callbacks.
 */
public class MessagePresenter extends BasePresenterIml<MessageView> {

    /**
     * Built in a field initializer, which Java runs after BasePresenterIml's constructor, so
     * mRetrofitClient must already be set by then or this line throws a NullPointerException.
     */
    MessageApi messageApi = mRetrofitClient.createService(MessageApi.class);

    /**
     * 最新OA消息
     */
    public void getOAMessage(String userId, String token) {
        // The io scheduler runs the network call off the main thread, and observeOn brings onNext
        // and onError back to the main thread, where the view may touch its widgets.
        mSubscription = messageApi.getOAMessage(userId, token).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse<List<NewMessage>>>() {
            // Nothing happens on completion; every request answers the view only from onNext or
            // onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view's default onNoticeError forwards this text to showNotice.
                mView.onNoticeError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<NewMessage>> response) {
                // The view receives getData() unchanged, null included; no status check happens at
                // this point.
                mView.onNewMessagesLoaded(response.getData());
            }
        });
    }

    /**
     * 消息列表
     */
    public void getMessageList(String userId, String token, int page, int pageSize) {
        mSubscription = messageApi.getMessageList(userId, token, page, pageSize).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse<NewMessageList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // getWorkList reports failures through this same showLoadError, so the callback
                // alone does not tell which list failed.
                mView.showLoadError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<NewMessageList> response) {
                mView.onMessageListLoaded(response.getData());
            }
        });
    }

    /**
     * 消息置为已读; position is the message's row, handed back to the view.
     */
    public void updateRead(String userId, String token, String id, final int position) {
        // position is final so the anonymous subscriber can capture it; it is not sent to the
        // server, only echoed back to the view.
        mSubscription = messageApi.updateRead(userId, token, id).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view's default onPositionError calls onActionDone and then
                // showFailureWithCode, both with this position.
                mView.onPositionError(e.getMessage(), position);
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                // Passes the server's message, not its data; the default onNoticeActionDone calls
                // onMarkReadSuccess and then showNoticeWithCode with the same position.
                mView.onNoticeActionDone(response.getMsg(), position);
            }
        });
    }

    /**
     * 作业通知列表
     */
    public void getWorkList(String userId, String token, int page, int pageSize) {
        mSubscription = messageApi.getWorkList(userId, token, page, pageSize).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse<WorkEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showLoadError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<WorkEntity> response) {
                mView.showWorkList(response.getData());
            }
        });
    }

    /**
     * 删除作业通知; position is the notice's row, handed back to the view.
     */
    public void deleteNotice(String userId, String token, String id, final int position) {
        mSubscription = messageApi.deleteNotice(userId, token, id).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Unlike a read-mark failure, this error carries no position, so the view cannot
                // tell from it which row failed to delete.
                mView.showDeleteError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                mView.onDeleteSuccess(response.getMsg(), position);
            }
        });
    }

    /**
     * OA待办 (type "1") 或通知 (type "2")
     */
    public void getHomeNotice(String userId, String token, String type) {
        mSubscription = messageApi.getHomeNotice(userId, token, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse<List<Message>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // showError belongs to BaseView rather than MessageView, so screens that show OA
                // notices or to-dos handle it there.
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<Message>> response) {
                mView.onMessagesLoaded(response.getData());
            }
        });
    }
}
