package com.zaltaza.wisdom.social.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a post's discussion list: the header with the reply button, or a discussion.
 */
public class TopicMessageSection extends SectionEntity<TopicDetailInfo.DiscussListBean.RowsBean> {

    public TopicMessageSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TopicMessageSection(TopicDetailInfo.DiscussListBean.RowsBean t) {
        super(t);
    }
}
