/*
 * Holds a space's members in two lists, teachers and students, both of the same SpaceMember type,
 * so one row layout can show either group. A SpaceMember gets all four fields at once from its
 * constructor and has no setters, so it cannot be changed afterwards.
 */
package com.zaltaza.wisdom.social.model;

import java.util.List;

/**
 * The members of a space, teachers and students apart (getSpaceTeamInfo).
 */
public class SpaceMemberEntity {

    /**
     * This class never assigns either list, so an unfilled group reads as null rather than empty.
     */
    private List<SpaceMember> teacherMember;
    private List<SpaceMember> studentMember;

    public List<SpaceMember> getTeacherMember() {
        return teacherMember;
    }

    public List<SpaceMember> getStudentMember() {
        return studentMember;
    }

    /**
     * A member: name, portrait, user id and role id.
     */
    public static class SpaceMember {

        private String name;
        private String photo;
        private String userId;
        private String roleId;

        public SpaceMember(String name, String photo, String userId, String roleId) {
            this.name = name;
            this.photo = photo;
            this.userId = userId;
            this.roleId = roleId;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUserId() {
            return userId;
        }

        public String getRoleId() {
            return roleId;
        }
    }
}
