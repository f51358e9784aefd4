package com.zaltaza.wisdom.social.model;

/**
 * Posted after a talk is published: the message to show and where it was published ("space",
 * "personSpace" or "mine").
 */
public class TalkEvent {

    private String msg;
    private String comeFrom;

    public TalkEvent(String msg, String comeFrom) {
        this.msg = msg;
        this.comeFrom = comeFrom;
    }

    public String getMsg() {
        return msg;
    }

    public String getComeFrom() {
        return comeFrom;
    }
}
