/*
 * Holds a post's detail and, as a separate nested type, a page of its discussions. No field links
 * the two: TopicDetailInfo holds only postDetail, and DiscussListBean stands alone as a container
 * for rows. Every field is a string with a getter only, so both types are read-only once built.
 */
package com.zaltaza.wisdom.social.model;

import java.util.List;

/**
 * A post's detail (getPostBaseInfo); DiscussListBean is a page of its discussions (queryDiscussList).
 */
public class TopicDetailInfo {

    private PostDetailBean postDetail;

    public PostDetailBean getPostDetail() {
        return postDetail;
    }

    /**
     * The post: title, content (rich text), author, time and read count.
     */
    public static class PostDetailBean {

        private String postName;
        private String content;
        private String createTime;
        private String photo;
        private String username;
        /**
         * Kept as a string, as in Topic.RowsEntity; there is no setter here, so the count shown
         * stays as it was loaded.
         */
        private String readCount;

        public String getPostName() {
            return postName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUsername() {
            return username;
        }

        public String getReadCount() {
            return readCount;
        }
    }

    /**
     * A page of discussions.
     */
    public static class DiscussListBean {

        /**
         * The rows use the same nested RowsBean type that TopicMessageSection wraps, so each row
         * of the page can become one list item.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * A discussion: its text, time and author.
         */
        public static class RowsBean {

            private String content;
            private String createTime;
            private String photo;
            private String username;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
