package com.zaltaza.wisdom.resource.model;

/**
 * EventBus event posted after a comment was published; msg is "评价成功".
 */
public class ResourceCommentEvent {

    private String msg;

    public ResourceCommentEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
