/*
 * Holds one page of circle posts. Each RowsEntity keeps its counts as strings. readCount and
 * sayCount are the only fields with setters, so they are the only values that can be replaced on
 * an existing row.
 */
package com.zaltaza.wisdom.social.model;

import java.util.List;

/**
 * A page of circle posts (getCirclePostInfo, getCircleDetailContentInfo).
 */
public class Topic {

    private List<RowsEntity> rows;

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * A post; readCount and sayCount are numeric strings.
     */
    public static class RowsEntity {

        private String postId;
        private String postName;
        private String circleName;
        private String createTime;
        private String readCount;
        private String sayCount;

        public String getPostId() {
            return postId;
        }

        public String getPostName() {
            return postName;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadCount() {
            return readCount;
        }

        /**
         * Takes a string, so a caller that adds one has to parse the old value, add one and format
         * it back; for example, "12" becomes "13".
         */
        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public String getSayCount() {
            return sayCount;
        }

        public void setSayCount(String sayCount) {
            this.sayCount = sayCount;
        }
    }
}
