package com.zaltaza.wisdom.homework.model;

/**
 * What the server answers to a saved or released homework (zy/task/saveTask, updateTask): the
 * link to share it.
 */
public class HomeWorkShareEntity {

    private ShareBean share;

    public ShareBean getShare() {
        return share;
    }

    /**
     * The link and its title.
     */
    public static class ShareBean {

        private String redirectUrl;

        private String shareTitle;

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }
    }
}
