package com.zaltaza.wisdom.social.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a circle's post list: a section header, or a post.
 */
public class TopicSection extends SectionEntity<Topic.RowsEntity> {

    public TopicSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TopicSection(Topic.RowsEntity t) {
        super(t);
    }
}
