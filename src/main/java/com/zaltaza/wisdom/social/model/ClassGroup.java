package com.zaltaza.wisdom.social.model;

import java.util.List;

/**
 * One group of a class space: its name and the users in it, as getClassUserMember returns them.
 */
public class ClassGroup {

    private String teamName;
    private List<TeamUserEntity> teamUser;

    public String getTeamName() {
        return teamName;
    }

    public List<TeamUserEntity> getTeamUser() {
        return teamUser;
    }

    /**
     * A member of the group.
     */
    public static class TeamUserEntity {

        private String userId;
        private String userName;
        private String photo;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
