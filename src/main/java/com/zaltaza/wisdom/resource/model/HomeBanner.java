package com.zaltaza.wisdom.resource.model;

/**
 * A home page banner: its image and the page it opens (may be empty).
 */
public class HomeBanner {

    private String img;

    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
