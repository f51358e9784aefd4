package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * A subject (topic) of the resource home page with its resources. subjectType is "类型一",
 * "类型二" (shown as a banner of type2Url) or "类型三".
 */
public class HomeResourceSubject {

    private String subjectId;

    private String subjectName;

    private String subjectType;

    private String type2Url;

    private List<ResourceInfoBean> resourceInfo;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getType2Url() {
        return type2Url;
    }

    public List<ResourceInfoBean> getResourceInfo() {
        return resourceInfo;
    }

    /**
     * A resource of the subject. score is a number as text.
     */
    public static class ResourceInfoBean {

        private String resourceId;

        private String resourceName;

        private String img;

        private String suffix;

        private String uploader;

        private String score;

        private int browseCount;

        private int collectCount;

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getImg() {
            return img;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getUploader() {
            return uploader;
        }

        public String getScore() {
            return score;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getCollectCount() {
            return collectCount;
        }
    }
}
