package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.model.ParentPunchDynamic;
import com.zaltaza.wisdom.clock.model.PunchDynamic;
import com.zaltaza.wisdom.clock.model.PunchPraise;

/**
 * Callbacks of a punch feed: a page of punches, and the outcome of deleting, praising and
 * commenting, each with the row's position.
 */
public interface PunchDynamicView extends BaseView {

    void onParentDynamicLoaded(ParentPunchDynamic parentPunchDynamic);

    void onDynamicLoadFailed(String message);

    void onDynamicDeleted(String message, int position);

    void onRequestError(String message);

    void onPraiseUpdated(PunchPraise punchPraise, int position);

    void showMessage(String message);

    void onCommentAdded(PunchDynamic.CommentRecordListBean commentRecordListBean, int position);

    void showCommentError(String message);

    void onCommentDeleted(int position);

    void onCommentDeleteError(String message);
}
