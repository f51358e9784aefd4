/*
 * Holds one page of a circle's member list as parsed from the response: rows are the members on
 * this page and records is a separate integer from the same response.
 */
package com.zaltaza.wisdom.mine.model;

import java.util.List;

/**
 * A page of a circle's members (circleApi/getCircleUserInfoByParams): {records, rows: [...]}.
 */
public class ZoneMember {

    private int records;
    private List<RowsEntity> rows;

    public int getRecords() {
        return records;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * One member; isAttention "0" means the user follows this member.
     */
    public static class RowsEntity {

        private String userId;
        private String userName;
        private String userIcon;
        private String userOrgName;
        private String userRoleName;
        private String isAttention;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserOrgName() {
            return userOrgName;
        }

        public String getUserRoleName() {
            return userRoleName;
        }

        public String getIsAttention() {
            return isAttention;
        }

        /**
         * The only setter in the class, so a row's follow state can be changed in place without
         * reloading the page.
         */
        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }
    }
}
