package com.zaltaza.wisdom.social.model;

import java.util.List;

/**
 * A page of suggested users that the current user does not follow yet (findHotNotAttentionperson).
 */
public class PopularUser {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A suggested user; byUserId is the id a follow request sends.
     */
    public static class RowsBean {

        private String byUserId;
        private String name;
        private String photo;
        private String school;
        private String grade;

        public String getByUserId() {
            return byUserId;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSchool() {
            return school;
        }

        public String getGrade() {
            return grade;
        }
    }
}
