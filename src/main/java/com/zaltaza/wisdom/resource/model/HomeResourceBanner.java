package com.zaltaza.wisdom.resource.model;

/**
 * A banner of the resource pages: its image and the page it opens (may be empty).
 */
public class HomeResourceBanner {

    private String img;

    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
