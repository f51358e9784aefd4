/*
 * Declares what a circle post's detail screen is told: the post itself, its reply rows, and
 * failures of either load, with presenter-side names forwarded by default to the screen's own
 * callbacks.
 */
package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.TopicDetailInfo;

import java.util.List;

/**
 * A circle post and its replies. The presenter reports through showTopicDetail/showMessage and
 * showDiscussList/showDiscussError; the screen implements onTopicDetailLoaded/onDetailFailed and
 * onDiscussListReceived/onDiscussFailed.
 */
public interface TopicDetailView extends BaseView {

    void onTopicDetailLoaded(TopicDetailInfo detail);

    void onDetailFailed(String msg);

    void onDiscussListReceived(List<TopicDetailInfo.DiscussListBean.RowsBean> discussList);

    void onDiscussFailed(String msg);

    default void showTopicDetail(TopicDetailInfo detail) {
        onTopicDetailLoaded(detail);
    }

    /**
     * Every message the presenter sends through showMessage is treated as a detail failure, so it
     * lands in onDetailFailed, not onDiscussFailed.
     */
    default void showMessage(String msg) {
        onDetailFailed(msg);
    }

    default void showDiscussList(List<TopicDetailInfo.DiscussListBean.RowsBean> discussList) {
        onDiscussListReceived(discussList);
    }

    default void showDiscussError(String msg) {
        onDiscussFailed(msg);
    }
}
