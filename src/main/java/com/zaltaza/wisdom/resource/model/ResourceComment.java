package com.zaltaza.wisdom.resource.model;

/**
 * A comment on a resource. score is a number as text; createTime is yyyy-MM-dd HH:mm:ss (at
 * least 19 characters).
 */
public class ResourceComment {

    private String userName;

    private String userPhoto;

    private String content;

    private String score;

    private String createTime;

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }
}
