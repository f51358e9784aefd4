package com.zaltaza.wisdom.social.model;

/**
 * A resource of a space (getResourceInfo); createTime is epoch milliseconds.
 */
public class ResourceInfo {

    private String name;
    private String suffix;
    private long createTime;

    public String getName() {
        return name;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getCreateTime() {
        return createTime;
    }
}
