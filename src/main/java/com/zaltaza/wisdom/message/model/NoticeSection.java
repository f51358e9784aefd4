package com.zaltaza.wisdom.message.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the sectioned notice list: a header or a Message.
 */
public class NoticeSection extends SectionEntity<Message> {

    public NoticeSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NoticeSection(Message message) {
        super(message);
    }
}
