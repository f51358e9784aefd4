package com.zaltaza.wisdom.zone.model;

import java.util.List;

/**
 * A page of comments or praises on a class dynamic (space/getCommentList,
 * space/getDynamicPraiseList): {list: [{name, phote, content, createTime}]}.
 */
public class ClassDynamicComment {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One comment or praise; the avatar field is spelt "phote" by the server.
     */
    public static class ListBean {

        private String name;
        private String phote;
        private String content;
        private String createTime;

        public String getName() {
            return name;
        }

        public String getPhote() {
            return phote;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
