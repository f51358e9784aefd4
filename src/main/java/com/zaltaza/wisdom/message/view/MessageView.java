package com.zaltaza.wisdom.message.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.message.model.Message;
import com.zaltaza.wisdom.message.model.NewMessage;
import com.zaltaza.wisdom.message.model.NewMessageList;
import com.zaltaza.wisdom.message.model.WorkEntity;

import java.util.List;

/**
 * The message screens (HomeWorkNoticeFragment, NewMessageFragment, NoticeFragment,
 * ToDoThingsFragment). Each screen handles only the requests it makes, and the four name the same
 * callbacks differently. MessagePresenter reports through the names NoticeFragment and
 * NewMessageFragment use; each of these passes by default to the names HomeWorkNoticeFragment and
 * ToDoThingsFragment use for the same callback. Every callback is a no-op unless a screen
 * implements it.
 */
public interface MessageView extends BaseView {

    /**
     * OA notices ("2") or to-dos ("1") arrived; errors go to showError.
     */
    default void onMessagesLoaded(List<Message> messages) {
        showMessages(messages);
    }

    default void showMessages(List<Message> messages) {
    }

    /**
     * The newest OA messages arrived.
     */
    default void onNewMessagesLoaded(List<NewMessage> newMessages) {
        showNewMessages(newMessages);
    }

    default void showNewMessages(List<NewMessage> newMessages) {
    }

    /**
     * The newest OA messages failed.
     */
    default void onNoticeError(String msg) {
        showNotice(msg);
    }

    default void showNotice(String msg) {
    }

    /**
     * A page of messages arrived.
     */
    default void onMessageListLoaded(NewMessageList newMessageList) {
        showNewMessageList(newMessageList);
    }

    default void showNewMessageList(NewMessageList newMessageList) {
    }

    /**
     * A page of messages or of homework notices failed.
     */
    default void showLoadError(String msg) {
        showFailure(msg);
    }

    default void showFailure(String msg) {
    }

    /**
     * A page of homework notices arrived.
     */
    default void showWorkList(WorkEntity entity) {
        showWorkEntity(entity);
    }

    default void showWorkEntity(WorkEntity entity) {
    }

    /**
     * The homework notice at position was deleted.
     */
    default void onDeleteSuccess(String msg, int position) {
        showSuccessWithCode(msg, position);
    }

    default void showSuccessWithCode(String msg, int position) {
    }

    /**
     * Deleting a homework notice failed.
     */
    default void showDeleteError(String msg) {
        showWarning(msg);
    }

    default void showWarning(String msg) {
    }

    /**
     * The message at position was marked read.
     */
    default void onNoticeActionDone(String msg, int position) {
        onMarkReadSuccess(msg, position);
        showNoticeWithCode(msg, position);
    }

    default void onMarkReadSuccess(String msg, int position) {
    }

    default void showNoticeWithCode(String msg, int position) {
    }

    /**
     * Marking the message at position read failed.
     */
    default void onPositionError(String msg, int position) {
        onActionDone(msg, position);
        showFailureWithCode(msg, position);
    }

    default void onActionDone(String msg, int position) {
    }

    default void showFailureWithCode(String msg, int position) {
    }

    /**
     * A message for the screen; no request of MessagePresenter reports through it.
     */
    default void onMessageAction(String msg) {
        showSuccess(msg);
    }

    default void showSuccess(String msg) {
    }
}
