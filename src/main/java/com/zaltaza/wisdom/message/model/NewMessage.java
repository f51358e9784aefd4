package com.zaltaza.wisdom.message.model;

/**
 * One message of the message centre (message/getPageMessages, message/getOaAllProcNewest).
 * bdMessageProcType is its kind ("1".."6", "22", "29"), extraMapJson the JSON of a NoticePush that
 * says where it leads; an empty readTime means unread.
 */
public class NewMessage {

    private String id;
    private String title;
    private String content;
    private String bdMessageProcType;
    private String extraMapJson;
    private String readTime;
    private String timstamp;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBdMessageProcType() {
        return bdMessageProcType;
    }

    public void setBdMessageProcType(String bdMessageProcType) {
        this.bdMessageProcType = bdMessageProcType;
    }

    public String getExtraMapJson() {
        return extraMapJson;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getTimstamp() {
        return timstamp;
    }
}
