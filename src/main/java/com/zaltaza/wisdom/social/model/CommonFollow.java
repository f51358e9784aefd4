package com.zaltaza.wisdom.social.model;

/**
 * A user that both the current user and the viewed user follow (findCommonNoticedUsersDetailInfo).
 * id is the followed user's id, which the unfollow request sends.
 */
public class CommonFollow {

    private String id;
    private String name;
    private String orgName;
    private String photo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhoto() {
        return photo;
    }
}
