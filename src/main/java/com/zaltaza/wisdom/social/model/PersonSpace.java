package com.zaltaza.wisdom.social.model;

import java.util.List;

/**
 * Another user's profile header (getPersonInfoByParams): name, portrait, organisation and duty,
 * and the users both of them follow.
 */
public class PersonSpace {

    private String userName;
    private String photo;
    private String orgName;
    private String dutyName;
    private List<CommonAttentionListEntity> commonAttentionList;

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public List<CommonAttentionListEntity> getCommonAttentionList() {
        return commonAttentionList;
    }

    /**
     * A commonly followed user: id and portrait.
     */
    public static class CommonAttentionListEntity {

        private String id;
        private String photo;

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
